/*
 * Shows a story, taking its title and text from the launching intent's "tittle" and "story"
 * extras.
 */
package com.norvetia;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ShowStoryActivity extends AppCompatActivity {
    TextView tv_story;
    TextView tv_tittle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_story);
        this.tv_tittle = findViewById(R.id.tv_tittle);
        this.tv_story = findViewById(R.id.tv_story);
        // Callers must pass extras; with none, getExtras() returns null and this line throws.
        this.tv_tittle.setText(getIntent().getExtras().getString("tittle"));
        this.tv_story.setText(getIntent().getExtras().getString("story"));
    }
}
