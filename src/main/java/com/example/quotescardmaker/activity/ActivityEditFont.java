/*
 * Lists every font name from GlobalVariable with each row drawn in its own font, and lets the user
 * pick any file through a content chooser. onActivityResult turns the picked URI into a path,
 * accepts only .ttf or .otf, copies the file into Constants.fontDir and rebuilds the list. A row's
 * position indexes both getFontNames and getFontFiles, so the two must keep the same order and
 * length.
 */
package com.example.quotescardmaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.sample.GlobalVariable;
import com.example.quotescardmaker.util.Constants;
import com.example.quotescardmaker.util.FileUtils;
import com.photoeditor.applex.g.R;

import java.io.File;
import java.io.IOException;

/**
 * Lists the fonts of the quotes maker, each in its own font, and adds a font file the user picks
 * to Constants.fontDir.
 */
public class ActivityEditFont extends AppCompatActivity {

    /**
     * Ties the chooser launch to its result; onActivityResult ignores any other request code.
     */
    private static final int REQUEST_FONT = 100;

    private GlobalVariable globalVariable;
    private ListView fontList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_font);

        // The application object must be a GlobalVariable, or this cast throws as the screen
        // opens.
        globalVariable = (GlobalVariable) getApplication();
        fontList = (ListView) findViewById(R.id.list_font);
        showFonts();

        findViewById(R.id.bt_add_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any MIME type is offered, so the extension check in onActivityResult is the only
                // filter on what gets copied.
                intent.setType("*/*");
                startActivityForResult(intent, REQUEST_FONT);
            }
        });
    }

    private void showFonts() {
        // A fresh adapter on each call makes the list re-read the font names after a copy.
        fontList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, globalVariable.getFontNames()) {
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textview = (TextView) super.getView(position, convertView, parent);
                globalVariable.applyFont(textview, globalVariable.getFontFiles().get(position).getAbsolutePath());
                return textview;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without an intent return silently.
        if (requestCode != REQUEST_FONT || resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = FileUtils.getPathFromUri(data.getData(), this);
        // The check ignores case, so FONT.TTF passes; a null path from FileUtils also gets the
        // long toast.
        if (path == null || !(path.toLowerCase().endsWith(".ttf") || path.toLowerCase().endsWith(".otf"))) {
            Toast.makeText(this, "فایل فونت (ttf یا otf) انتخاب کنید", Toast.LENGTH_LONG).show();
            return;
        }
        File source = new File(path);
        try {
            new File(Constants.fontDir).mkdirs();
            // The copy keeps the source file name, so a font whose name is already in the folder
            // targets that same file.
            globalVariable.copyFile(source, new File(Constants.fontDir, source.getName()));
            Toast.makeText(this, "فونت اضافه شد", Toast.LENGTH_SHORT).show();
            // Only reached when the copy did not throw.
            showFonts();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
        }
    }
}
