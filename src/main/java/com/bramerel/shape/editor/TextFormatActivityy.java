/*
 * Provides an activity where the user types a text and styles its colour and asset font, then
 * returns the rendered text as PNG bytes. onCreate loads the layout, applies a theme, enables the
 * toolbar's up button and shows a shared background image; unlike a seeded editor it reads no
 * intent extras, so every session starts from the layout's default text. The preview, colour row
 * and font row each open a dialog that changes the preview directly. Saving snapshots the preview
 * view into a bitmap and returns it under the Bitmap extra; the up button finishes without a
 * result.
 */
package com.bramerel.shape.editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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

import afzkl.development.colorpickerview.a.a;
import com.ashokvarma.bottomnavigation.sample.GlobalVariable;
import com.ashokvarma.bottomnavigation.sample.ThemeColors;
import com.photoeditor.applex.g.R;

import java.io.ByteArrayOutputStream;

/**
 * Implements a.a_2; onColorSelected and onDialogDismissed at the end of the class are its two
 * methods.
 */
public class TextFormatActivityy extends AppCompatActivity implements a.a_2{
	
	LinearLayout lout_txt_color,lout_txt_font;
	Toolbar toolbar;
	TextView txt_format;
	ImageView BackgroundBlurLayer;
	/**
	 * Passed first to a.a; the callbacks below never inspect their dialogId.
	 */
	private static final int DIALOG_ID = 0;
	/**
	 * Tracks the picked colour; the save result carries only the rendered bitmap, where this
	 * colour is already visible.
	 */
	int color=0;
	/**
	 * Tracks the picked font path; like color it is not put into the result, since the bitmap
	 * already shows the font.
	 */
	String FontName=null;
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_text);
		GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Teal));
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("اضافه کردن متن");
		// Shows the up arrow, whose android.R.id.home item is handled in onOptionsItemSelected.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		initializeVariables();
		
		BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
		BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
		
		// Opens a non-cancelable dialog prefilled with the preview text; the positive button
		// writes the edit back, the negative one discards it.
		txt_format.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				LayoutInflater factory = LayoutInflater.from(TextFormatActivityy.this);
				
				final View textEntryView = factory.inflate(R.layout.dialog_add_text, null);
				//DialogBox
				AlertDialog.Builder localBuilder = new AlertDialog.Builder(TextFormatActivityy.this);
				localBuilder.setView(textEntryView);
				localBuilder.setTitle("متن مورد نظر شما");
				final EditText add_txt = (EditText)textEntryView.findViewById(R.id.add_txt);
				add_txt.setText(txt_format.getText().toString());
				
	
				localBuilder
						.setCancelable(false)
						.setPositiveButton("تایید",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										
										txt_format.setText(add_txt.getText().toString());
										
										
									}
								})
						.setNegativeButton("لغو",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});
				AlertDialog alert = localBuilder.create();
				alert.show();
				
				
			}
		});
		
		lout_txt_color.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "color", Toast.LENGTH_LONG).show();
				  // Arguments are DIALOG_ID, two nulls, Color.BLACK and true; the current color is
				  // not passed in.
				  a dialog = a.a(
				        DIALOG_ID, null,null,Color.BLACK, true);
				    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
				    dialog.show(getFragmentManager(), "d");
			}
		});
		
		lout_txt_font.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog dialog_style = new Dialog(TextFormatActivityy.this);
	
				// use dialog_txt_font as the dialog's layout
				dialog_style.setContentView(R.layout.dialog_txt_font);
				
				final ListView ListStyle = (ListView) dialog_style.findViewById(R.id.list_style);
				final String FontList[];
				Integer FontRID[];
				
				// Parallel to FontRID: row i shows thumbnail FontRID[i] and loads FontList[i], so
				// both arrays must keep the same order and length; row 7 picks font/font8.ttf.
				FontList= new String[]{"font/IRANSansMobile.ttf","font/font2.ttf","font/font3.ttf",
						"font/font4.ttf","font/font5.ttf","font/font6.ttf","font/font7.ttf","font/font8.ttf"};
				
				FontRID= new Integer[]{R.drawable.font_abc_thumb_1,R.drawable.font_abc_thumb_2,R.drawable.font_abc_thumb_3,
						R.drawable.font_abc_thumb_4,R.drawable.font_abc_thumb_5,R.drawable.font_abc_thumb_6,R.drawable.font_abc_thumb_7,
						R.drawable.font_abc_thumb_8};
				// Uses the text_list_item row layout through TextFormatFontListAdapterr.
				ListStyle.setAdapter(new TextFormatFontListAdapterr(TextFormatActivityy.this, FontRID));
				
				ListStyle.setOnItemClickListener(new  AdapterView.OnItemClickListener() {

	              @Override
	              public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
	            	// The Typeface is built from the same path that is stored, and applied to the
	            	// preview before the dialog closes.
	            	FontName=FontList[position] ;
	            	Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), FontList[position]);
	            	txt_format.setTypeface(tf , Typeface.NORMAL);
	            	
					dialog_style.cancel();
					
	              }
				});
	
				dialog_style.show();
			}
		});
		
	}
	
	/**
	 * Binds the views used by onCreate's listeners; it must run before those listeners are
	 * attached.
	 */
	private void initializeVariables() {
		txt_format = (TextView) findViewById(R.id.txt_format);
		lout_txt_color = (LinearLayout) findViewById(R.id.lout_txt_color);
		lout_txt_font = (LinearLayout) findViewById(R.id.lout_txt_font);
		BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.text_format, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if(id == R.id.action_save){
			
			Intent returnIntent = new Intent();
			// The drawing cache renders the TextView exactly as shown, colour and font included,
			// into a bitmap.
			txt_format.setDrawingCacheEnabled(true);
			txt_format.buildDrawingCache();
			Bitmap btm=txt_format.getDrawingCache();
			ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
			// Encoded as lossless PNG, where the quality value 100 has no effect; the bytes then
			// travel in the intent.
			btm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS);
			byte[] byteArray = byteArrayOS.toByteArray();
			returnIntent.putExtra("Bitmap", byteArray);
			// The result is set before finish so the caller receives RESULT_OK with the Bitmap
			// extra.
			setResult(RESULT_OK, returnIntent);
			finish();
		}
		// The up button finishes without setResult, so the caller sees RESULT_CANCELED and no
		// data.
		if (id == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onColorSelected(int dialogId, int color) {
		
		txt_format.setTextColor(color);
		this.color = color;
		
	}

	/**
	 * Empty, so a dismissal leaves the preview colour unchanged.
	 */
	@Override
	public void onDialogDismissed(int dialogId) {
		
		
	}
	
	
}
