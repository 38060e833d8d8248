/*
 * Opens a PDF from the public Downloads folder, renders every page to a bitmap with pdfbox-android
 * during onCreate, and stacks the pages as image views in a vertical layout. If loading or
 * rendering throws an IOException, a toast at the top reports it and the screen closes.
 */
package com.zenteno.bscphychology;

import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

/**
 * Offline reader: shows the pages of the PDF named by "Name", a path under the public Downloads
 * folder, one under another.
 */
public class readpdf extends AppCompatActivity {
    LinearLayout pages;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readpdf);
        getWindow().setNavigationBarColor(getColor(R.color.white));
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        pages = findViewById(R.id.pages);
        title = findViewById(R.id.title);
        // The extra is appended to the folder path as text with no separator added, so it must
        // start with one, as in "/notes/a.pdf".
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getIntent().getStringExtra("Name"));
        title.setText(file.getName());
        // pdfbox-android renders the pages; it reads its fonts and glyph lists from the assets.
        PDFBoxResourceLoader.init(getApplicationContext());
        // try-with-resources closes the document after the last page and also when an exception is
        // thrown.
        try (PDDocument document = PDDocument.load(file)) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                ImageView page = new ImageView(this);
                // With full width and wrap_content height, adjustViewBounds lets each page keep
                // its aspect ratio.
                page.setAdjustViewBounds(true);
                // A scale of 1 renders the page at its own size in points.
                page.setImageBitmap(renderer.renderImage(i, 1));
                pages.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } catch (IOException e) {
            showToast();
            // Finishing after the toast returns the user to the previous screen instead of leaving
            // an empty page list.
            finish();
        }
    }

    private void showToast() {
        // The custom toast view is inflated with lit as its root and given its text in code, and
        // it is shown 140 pixels below the top edge.
        View layout = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView text = layout.findViewById(R.id.tvt);
        text.setText("This book could not be opened");
        text.setTextColor(getColor(R.color.white));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 140);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public void goback(View view) {
        super.onBackPressed();
    }
}
