/*
 * Shows a start screen whose text contains a tappable link and opens Main when the image on it is
 * tapped.
 */
package org.dalvevia.scrapbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The application's splash screen with text linking to an
 * insurance tips site
 */
public class SplashScreenActivity extends Activity {
	private static final String TAG = SplashScreenActivity.class.getName();
	
	/**
	 * The anchor tag in this text becomes a link only because the text is passed through
	 * Html.fromHtml below; set directly, the tag would show as raw characters.
	 */
	private static final String SPLASH_SCREEN_TEXT = "Use this home inventory tool to document the contents of " +
			"your home.  If disaster strikes, it could save you a great deal of time and money.  "
			+ "Visit <a href='http://www.insureuonline.org'>www.insureUonline.org</a> for more insurance tips from the National Association of Insurance Commisioners (NAIC).";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.splash_screen);
        TextView text = (TextView) findViewById(R.id.splashScreenText);
        // The movement method makes the link span react to taps; without it the link is drawn but
        // does nothing.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(Html.fromHtml(SPLASH_SCREEN_TEXT));
      
        ImageView image = (ImageView) findViewById(R.id.getStartedImage);
        image.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// Main is started without finishing this activity, so Back from Main returns to
				// the splash screen.
				Intent goHome = new Intent(SplashScreenActivity.this, Main.class);
				SplashScreenActivity.this.startActivity(goHome);
				
			}
		});
       
   }
}
