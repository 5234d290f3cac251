/*
 * Shows a saved picture: onCreate decodes the file named by the intent's "path" extra and makes a
 * bare ImageView the whole content view.
 */
package com.talletor.pinsowordgraphics;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the picture that AugsTextActivity saved, read from the file at the extra "path".
 */
public class AugsSaveActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView savedImage = new ImageView(this);
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, and the view
        // then shows nothing.
        savedImage.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
        setContentView(savedImage);
    }
}
