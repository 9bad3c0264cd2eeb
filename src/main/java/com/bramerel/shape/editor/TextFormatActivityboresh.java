/*
 * Provides an activity where the user edits one piece of text, its colour and its asset font, then
 * returns all three to the caller. onCreate applies a theme, loads the layout, sets a shared
 * background image and seeds the preview TextView from the optional Text, Color and Font intent
 * extras. Tapping the preview opens a text dialog, the colour row opens dialog a, and the font row
 * opens a list of eight thumbnails. Each choice updates the preview together with the color or
 * FontName field. The save menu item packs text, color and FontName into a result intent and
 * finishes.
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

import afzkl.development.colorpickerview.a.a;
import com.ashokvarma.bottomnavigation.sample.GlobalVariable;
import com.ashokvarma.bottomnavigation.sample.ThemeColors;
import com.bramerel.shape.editor.bost.AllStaticData;
import com.photoeditor.applex.g.R;

/**
 * Implements a.a_2, whose two methods, onColorSelected and onDialogDismissed, are defined at the
 * end of this class.
 */
public class TextFormatActivityboresh extends AppCompatActivity implements a.a_2{
	
	LinearLayout lout_txt_color,lout_txt_font;
	Toolbar toolbar;
	TextView txt_format;
	ImageView BackgroundBlurLayer;
	LinearLayout layout;
	/**
	 * Passed as the first argument to a.a; neither callback below reads the dialogId it receives,
	 * so this value is not checked anywhere here.
	 */
	private static final int DIALOG_ID = 0;
	/**
	 * Colour returned under the Color extra on save; it stays 0 unless the Color extra or
	 * onColorSelected sets it, so an untouched save returns 0.
	 */
	int color=0;
	/**
	 * Asset path of the chosen font, null until set from the Font extra or the font list; on save
	 * it is put into the result as is, so null goes back if no font was picked.
	 */
	String FontName=null;
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Purple));
		setContentView(R.layout.activity_text_formatboresh);
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("اضافه کردن متن");
		// Must run before the listeners below are attached, since it fills txt_format and both
		// layout rows that they use; without it those fields are null.
		initializeVariables();
		
		BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
		BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
		
		// Guarded by hasExtra because getIntExtra's default 0 would otherwise paint the preview
		// fully transparent.
		if(getIntent().hasExtra("Color")){
			
			txt_format.setTextColor(getIntent().getIntExtra("Color", 0));
			color = getIntent().getIntExtra("Color", 0);
		}
		
		// Typeface.createFromAsset needs a real asset path, so an absent extra is skipped here; a
		// path naming no asset makes createFromAsset throw.
		if(getIntent().getStringExtra("Font") != null){
			
			Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), getIntent().getStringExtra("Font"));
			txt_format.setTypeface(tf, Typeface.NORMAL);
			FontName = getIntent().getStringExtra("Font");
		}
		
		if(getIntent().hasExtra("Text")){
			txt_format.setText(getIntent().getStringExtra("Text"));
		}
		
		// Tapping the preview opens a dialog whose EditText starts with the current preview text.
		txt_format.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				LayoutInflater factory = LayoutInflater.from(TextFormatActivityboresh.this);
				
				final View textEntryView = factory.inflate(R.layout.dialog_add_text, null);
				//DialogBox
				AlertDialog.Builder localBuilder = new AlertDialog.Builder(TextFormatActivityboresh.this);
				localBuilder.setView(textEntryView);
				localBuilder.setTitle("متن مورد نظر شما");
				final EditText add_txt = (EditText)textEntryView.findViewById(R.id.add_txt);
				add_txt.setText(txt_format.getText().toString());
				
	
				// Not cancelable, so only the buttons close it: the positive one copies the edited
				// text into the preview, the negative one drops the edit.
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
				  // Called with DIALOG_ID, two nulls, Color.BLACK and true, regardless of the
				  // current color field.
				  a dialog = a.a(
				        DIALOG_ID, null,null,Color.BLACK, true);
				    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
				    dialog.show(getFragmentManager(), "d");
			}
		});
		
		lout_txt_font.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new dialog and list are built on every tap of the font row.
				final Dialog dialog_style = new Dialog(TextFormatActivityboresh.this);
	
				// use dialog_txt_font as the dialog's layout
				dialog_style.setContentView(R.layout.dialog_txt_font);
				
				final ListView ListStyle = (ListView) dialog_style.findViewById(R.id.list_style);
				final String FontList[];
				Integer FontRID[];
				
				// FontList and FontRID are parallel arrays: row i shows thumbnail FontRID[i] and
				// loads asset FontList[i], so both must keep the same length and order; tapping
				// row 2 loads font/font3.ttf.
				FontList= new String[]{"font/IRANSansMobile.ttf","font/font2.ttf","font/font3.ttf",
						"font/font4.ttf","font/font5.ttf","font/font6.ttf","font/font7.ttf","font/font8.ttf"};
				
				FontRID= new Integer[]{R.drawable.font_abc_thumb_1,R.drawable.font_abc_thumb_2,R.drawable.font_abc_thumb_3,
						R.drawable.font_abc_thumb_4,R.drawable.font_abc_thumb_5,R.drawable.font_abc_thumb_6,R.drawable.font_abc_thumb_7,
						R.drawable.font_abc_thumb_8};
				ListStyle.setAdapter(new TextFormatFontListAdapter(TextFormatActivityboresh.this, FontRID));
				
				ListStyle.setOnItemClickListener(new  AdapterView.OnItemClickListener() {

	              @Override
	              public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
	            	// Stored with the same path used to build the Typeface, so save returns
	            	// exactly the font shown.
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
	 * Binds the view fields by id; txt_format, lout_txt_color and lout_txt_font must resolve in
	 * the inflated layout or onCreate fails on null.
	 */
	private void initializeVariables() {
		txt_format = (TextView) findViewById(R.id.txt_format);
		lout_txt_color = (LinearLayout) findViewById(R.id.lout_txt_color);
		lout_txt_font = (LinearLayout) findViewById(R.id.lout_txt_font);
		BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
		layout = (LinearLayout) findViewById(R.id.BannerAd);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.text_format, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only action_save is handled; every item, saved or not, still passes on to super
		// afterwards.
		if(item.getItemId() == R.id.action_save){
			Intent returnIntent = new Intent();
			returnIntent.putExtra("Text",txt_format.getText().toString());
			returnIntent.putExtra("Color", color);
			returnIntent.putExtra("Font", FontName);
			// setResult comes before finish so the caller receives RESULT_OK along with the Text,
			// Color and Font extras.
			setResult(RESULT_OK, returnIntent);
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
	 * Empty, so dismissing leaves the preview colour and the color field as they were.
	 */
	@Override
	public void onDialogDismissed(int dialogId) {
		
		
	}
	
	
}
