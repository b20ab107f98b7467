/*
 * Fetches a URL's content and reads it as XML with a pull parser, turning each item element into a
 * Tip. Title and description text are remembered as their start tags appear, and a Tip is built
 * from the latest values each time an item end tag closes, so tips come back in document order. IO
 * and parse failures are rethrown as RuntimeException, and the finally block closes the stream on
 * every path.
 */
package org.dalvevia.scrapbook.preparedness;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TipParser {
	private static final String TITLE = "title";
	private static final String DESCRIPTION = "description";
	private static final String ITEM = "item";

	public List<Tip> downloadRss(URL rss) {
		Tip tip = null;
		String title = null;
		String description = null;

		InputStream inputStream = null;
		List<Tip> tips = new ArrayList<Tip>();

		try {
			inputStream = (InputStream) rss.getContent();

			XmlPullParser parser = Xml.newPullParser();
			// A null encoding lets the parser work it out from the stream.
			parser.setInput(inputStream, null);

			int eventType = parser.getEventType();
			boolean done = false;
			
			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				switch (eventType) {

				case XmlPullParser.START_TAG:
					String name = parser.getName();

					if (name.equalsIgnoreCase(TITLE)) {
						// nextText leaves the parser on this element's end tag, which the next()
						// below steps past.
						title = parser.nextText();
					} else if (name.equalsIgnoreCase(DESCRIPTION)) {
						description = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					String endName = parser.getName();
					if (endName.equalsIgnoreCase(ITEM)) {
						// make tip
						tip = new Tip(title, description);
						tips.add(tip);
					} 
					break;
				}

				eventType = parser.next();
			}

			inputStream.close();

		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (XmlPullParserException e) {
			throw new RuntimeException(e);
		} finally {
			// If all is well, this won't do anything.
			// But if there was an error, this closes the InputStream.
			if (inputStream != null) {
				// Runs after the close above on success too; a failure here is swallowed so it
				// cannot hide the original exception.
				try {
					inputStream.close();
				} catch (IOException e) {
					// Ignore.
				}
			}
		}

		return tips;
	}
}
