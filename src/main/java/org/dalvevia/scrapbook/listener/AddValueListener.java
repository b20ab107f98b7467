package org.dalvevia.scrapbook.listener;

import android.widget.EditText;

/**
 *
 * This can be called by classes like AddValueDialog without knowing who will act upon the addValue() event
 *
 */
public interface AddValueListener {
	/**
	 * Gets the live field, so read its text before returning.
	 */
	public void addValue(EditText valueToAdd);
}
