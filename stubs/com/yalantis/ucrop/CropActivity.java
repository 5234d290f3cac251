// Stand-in for the uCrop library's crop screen: it crops the largest centred part of the picture
// that has the asked aspect, writes it as JPEG to the output Uri and finishes with RESULT_OK and
// that Uri, or with result code 96 and the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        getWindow().getDecorView().setBackgroundColor(intent.getIntExtra(UCrop.COLOR, 0));
        Uri input = intent.getParcelableExtra(UCrop.INPUT);
        Uri output = intent.getParcelableExtra(UCrop.OUTPUT);
        // Crops at once and finishes without showing anything. The library's crop screen waits for
        // the user to frame and confirm the crop before it writes the output.
        try {
            Bitmap picture;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                picture = BitmapFactory.decodeStream(in);
            }
            if (picture == null) {
                throw new IOException("Not a picture: " + input);
            }
            float aspect = intent.getFloatExtra(UCrop.ASPECT_X, 1.0F) / intent.getFloatExtra(UCrop.ASPECT_Y, 1.0F);
            int width = Math.min(picture.getWidth(), Math.round(picture.getHeight() * aspect));
            int height = Math.min(picture.getHeight(), Math.round(width / aspect));
            Bitmap crop = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                    (picture.getHeight() - height) / 2, width, height);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.OUTPUT, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.ERROR, e));
        }
        finish();
    }
}
