/*
 * Lets the user edit a piece of text along with its color and asset font, then returns all three
 * to the caller. Starting values come from the "Text", "Color" and "Font" extras. Tapping the text
 * opens an input dialog, the color row opens a picker whose choice arrives through
 * onColorSelected, and the font row lists eight bundled fonts. The color and FontName fields hold
 * the choices until the save menu item packs them into the result intent and finishes.
 */
package com.bramerel.shape.editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.sample.GlobalVariable;
import com.ashokvarma.bottomnavigation.sample.ThemeColors;
import com.bramerel.shape.editor.bost.AllStaticData;
import com.photoeditor.applex.g.R;

public class TextFormatActivity extends AppCompatActivity implements afzkl.development.colorpickerview.a.a.a_2
{
    Toolbar toolbar;
    TextView txt_format;
    ImageView BackgroundBlurLayer;
    LinearLayout lout_txt_color;
    LinearLayout lout_txt_font;
    LinearLayout layout;
    /**
     * Passed when the picker is created; the callbacks below never check the id they receive.
     */
    private static final int DIALOG_ID = 0;
    /**
     * Returned unchanged if no color is chosen and no extra was given; as an ARGB int, 0 is fully
     * transparent.
     */
    int color = 0;
    /**
     * Holds an asset path such as "font/font2.ttf"; it stays null until a font is given or chosen
     * and is then returned as a null extra.
     */
    String FontName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        GlobalVariable.applyTheme(TextFormatActivity.this, ThemeColors.getThemeColor(R.style.New_AppTheme_Red));
        setContentView(R.layout.activity_text_format);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("\u0627\u0636\u0627\u0641\u0647 \u06a9\u0631\u062f\u0646 \u0645\u062a\u0646");
        initializeVariables();
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        // The hasExtra check stops getIntExtra's default of 0 from applying a transparent color
        // when the caller sent none.
        if (getIntent().hasExtra("Color"))
        {
            txt_format.setTextColor(getIntent().getIntExtra("Color", 0));
            color = getIntent().getIntExtra("Color", 0);
        }
        if (getIntent().getStringExtra("Font") != null)
        {
            // The extra is a path relative to the assets folder, matching the FontList entries
            // this activity returns.
            Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), getIntent().getStringExtra("Font"));
            txt_format.setTypeface(typeface, Typeface.NORMAL);
            FontName = getIntent().getStringExtra("Font");
        }
        if (getIntent().hasExtra("Text"))
        {
            txt_format.setText(getIntent().getStringExtra("Text"));
        }
        // The dialog is prefilled with the current text; confirming replaces it, cancelling keeps
        // it. setCancelable(false) means only the two buttons close the dialog.
        txt_format.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                View mView = LayoutInflater.from(TextFormatActivity.this).inflate(R.layout.dialog_add_text, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TextFormatActivity.this);
                alertDialogBuilder.setView(mView);
                alertDialogBuilder.setTitle("\u0645\u062a\u0646 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0634\u0645\u0627");
                final EditText add_txt = (EditText) mView.findViewById(R.id.add_txt);
                add_txt.setText(txt_format.getText().toString());
                alertDialogBuilder.setCancelable(false).setPositiveButton("\u062a\u0627\u06cc\u06cc\u062f", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        txt_format.setText(add_txt.getText().toString());
                    }
                }).setNegativeButton("\u0644\u063a\u0648", new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
        lout_txt_color.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Toast.makeText(getApplicationContext(), "\u0631\u0646\u06af", Toast.LENGTH_LONG).show();
                // The picker always opens on black, whatever color the text currently has.
                afzkl.development.colorpickerview.a.a colorDialog = afzkl.development.colorpickerview.a.a.a(DIALOG_ID, null, null, Color.BLACK, true);
                colorDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                colorDialog.show(getFragmentManager(), "d");
            }
        });
        lout_txt_font.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                final Dialog dialog_style = new Dialog(TextFormatActivity.this);
                dialog_style.setContentView(R.layout.dialog_txt_font);
                ListView listView = (ListView) dialog_style.findViewById(R.id.list_style);
                // FontList and imageArray are parallel: the thumbnail at a list position stands
                // for the font at the same index, so adding a font means changing both arrays.
                final String[] FontList = {"font/IRANSansMobile.ttf", "font/font2.ttf", "font/font3.ttf", "font/font4.ttf", "font/font5.ttf", "font/font6.ttf", "font/font7.ttf", "font/font8.ttf", };
                Integer[] imageArray = {R.drawable.font_abc_thumb_1, R.drawable.font_abc_thumb_2, R.drawable.font_abc_thumb_3, R.drawable.font_abc_thumb_4, R.drawable.font_abc_thumb_5, R.drawable.font_abc_thumb_6, R.drawable.font_abc_thumb_7, R.drawable.font_abc_thumb_8,};
                TextFormatFontListAdapter adapter = new TextFormatFontListAdapter(TextFormatActivity.this, imageArray);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        // The asset path is stored rather than the Typeface because it is what the
                        // caller gets back and what onCreate reloads.
                        FontName = FontList[position];
                        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), FontList[position]);
                        txt_format.setTypeface(typeface, Typeface.NORMAL);
                        dialog_style.cancel();

                    }
                });
                dialog_style.show();
            }
        });
    }

    private void initializeVariables()
    {
        txt_format = (TextView) findViewById(R.id.txt_format);
        lout_txt_color = (LinearLayout) findViewById(R.id.lout_txt_color);
        lout_txt_font = (LinearLayout) findViewById(R.id.lout_txt_font);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        layout = (LinearLayout) findViewById(R.id.BannerAd);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        getMenuInflater().inflate(R.menu.text_format, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Save returns the current text, color and font path with RESULT_OK; every other item,
        // home included, falls through to super.
        if (item.getItemId() == R.id.action_save)
        {
            Intent intent = new Intent();
            intent.putExtra("Text", txt_format.getText().toString());
            intent.putExtra("Color", color);
            intent.putExtra("Font", FontName);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Updates both the preview and the color that save returns.
     */
    @Override
    public void onColorSelected(int dialogId, int color)
    {
        txt_format.setTextColor(color);
        this.color = color;
    }

    /**
     * Dismissing the picker keeps the last selected color.
     */
    @Override
    public void onDialogDismissed(int dialogId)
    {
    }

}
