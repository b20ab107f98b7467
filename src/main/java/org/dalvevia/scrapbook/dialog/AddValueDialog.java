/*
 * Shows a themed dialog with a text box and save and cancel buttons, and hands the box to an
 * AddValueListener when save is clicked. onCreate inflates the layout, registers this object as
 * click handler for both buttons and copies initialValue into the box. onClick tells the buttons
 * apart by reference: save calls the listener and then dismisses, while cancel only dismisses. A
 * listener must be given through a constructor or setAddValueListener before save is clicked,
 * since onClick calls it without a null check.
 */
package org.dalvevia.scrapbook.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.dalvevia.scrapbook.R;
import org.dalvevia.scrapbook.listener.AddValueListener;

/**
 *
 * This class pops up a dialog with save and cancel buttons
 * when save is clicked, the value in the EditText box is given to an AddValueListener,
 * which invokes addValue
 *
 */
public class AddValueDialog extends Dialog implements android.view.View.OnClickListener {
	private final String TAG = AddValueDialog.class.getName();
	
	/**
	 * Set only by the listener-taking constructors or setAddValueListener; the other two
	 * constructors leave it null.
	 */
	private AddValueListener addValueListener = null;
	private String initialValue;
	
	Button saveButton;
	Button cancelButton;
	EditText valueToAdd;
	String value;
	
	
	public AddValueDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public AddValueDialog(Context context, AddValueListener addValueListener) {
		super(context, R.style.DialogTheme);
		setAddValueListener(addValueListener);
	}

	public AddValueDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public void setAddValueListener(AddValueListener addValueListener) {
		this.addValueListener = addValueListener;
	}
	
	/**
	 * Chains to the listener constructor so R.style.DialogTheme is applied; the stored value
	 * reaches the text box only when onCreate runs.
	 */
	public AddValueDialog(Context context, String initialValue, AddValueListener addValueListener) {
		this(context, addValueListener);
		this.initialValue = initialValue;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_value_dialog);
		
		saveButton = (Button)findViewById(R.id.buttonSave);
		saveButton.setOnClickListener(this);
		
		cancelButton = (Button)findViewById(R.id.buttonCancel);
		cancelButton.setOnClickListener(this);
		
		valueToAdd = (EditText)findViewById(R.id.editTextValueToAdd);
		valueToAdd.setText(initialValue);
	}
	
	/**
	 * Null is stored as an empty string; before onCreate only the field changes, and after
	 * onCreate the box is updated at once.
	 */
	public void setInitialValue(String initialValue) {
		if ( initialValue == null ) {
			this.initialValue = "";
		} else {
			this.initialValue = initialValue;
		}
		
		if ( valueToAdd != null ) { valueToAdd.setText(initialValue); }
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		// Reference comparison against the buttons found in onCreate; clicks from any other view
		// are ignored.
		if ( v == saveButton ) {
			Log.d(TAG, "save was clicked - saving value then dismissing");
			// The EditText itself is passed, so the listener reads its text.
			addValueListener.addValue(valueToAdd);
			this.dismiss();
		} else if ( v == cancelButton ) {
			Log.d(TAG, "cancel was clicked - dismissing");
			this.dismiss();
		}
	}
}
