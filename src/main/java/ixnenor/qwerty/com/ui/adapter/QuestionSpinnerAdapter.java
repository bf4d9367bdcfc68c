/*
 * Builds a spinner adapter over a fixed array of question strings, using the platform's simple
 * item layouts.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Security questions for the app lock. Each item is the question's text, so the spinner's
 * selected item is the text that is stored and compared.
 */
public class QuestionSpinnerAdapter extends ArrayAdapter<String> {

    public QuestionSpinnerAdapter(Context context, String[] questions) {
        super(context, android.R.layout.simple_spinner_item, questions);
        // Open dropdown rows use the dropdown layout, while the closed spinner shows its selection
        // with simple_spinner_item.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
