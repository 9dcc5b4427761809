package com.dorbemex.gcycaas.oilix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen for editing the note of one album entry, chosen by the "page" extra (0 if absent). Save
 * writes the text back to the session album and closes; Cancel closes without writing.
 */
public class noteEditor extends AppCompatActivity {

    private EditText noteEditText;    // editText textbox
    private TextView saveButton;   // save edit changes button
    private TextView cancelButton;  // cancel edit button
    private int page;               // page of album entry whose note is editing
    private String originalNote;  // original note of this entry
    private Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_editor);

        // init argument
        cancelButton = findViewById(R.id.editor_cancel_button);
        saveButton = findViewById(R.id.editor_done_button);
        noteEditText = findViewById(R.id.noteEditor);
        session = (Session) getApplication();
        // get entry page number from launching intent
        Intent intent = getIntent();
        page = intent.getIntExtra("page", 0);
        // set text to noteEditText
        noteEditText.setText(session.album.getNote(page));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //Click the button to modify the information entered in the text box
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box stores an empty string, replacing the previous note.
                session.album.setNote(page, String.valueOf(noteEditText.getText()));
                finish();
            }
        });
    }
}
