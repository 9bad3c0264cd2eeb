/*
 * Shows an image whose path arrives in the "ImagePath" extra and offers several ways to send it
 * on. These are share intents each limited to one app package, a generic image chooser, a
 * text-only recommendation, a feedback email with device details, and a store rating link. The
 * edit menu item opens the Adobe image editor on the same file and has it write to a new
 * timestamped file. On a successful result, onActivityResult shows that file and copies its bytes
 * over FilePath, so later shares send the edited image. FilePath and editedImageFile are the state
 * these steps share.
 */
package com.bramerel.shape.editor;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.filters.ToolsFactory;
import com.ashokvarma.bottomnavigation.sample.GlobalVariable;
import com.ashokvarma.bottomnavigation.sample.ThemeColors;
import com.photoeditor.applex.g.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareActivitySingleee extends AppCompatActivity
{
    Toolbar toolbar;
    ImageView img_share;
    ImageView facebook, instagram, whatsapp, more;
    ImageView BackgroundBlurLayer;
    /**
     * Path of the displayed image, read once in onCreate; every share handler and the post-edit
     * copy use it as their target.
     */
    String FilePath;
    CardView mCardViewShare;
    Button btn_feedback;
    Button btn_ratenow;
    private int selected_image_option;
    File file;
    private final int IMAGE_EDITOR_REQUEST_CODE = 111;
    /**
     * Used as the request code in startActivityForResult and matched in onActivityResult, so both
     * places must keep using this same constant.
     */
    private final int IMAGE_EDITOR_RESULT_CODE = 222;
    /**
     * Output file chosen when the editor is launched and read back in onActivityResult; it stays
     * null until the edit menu item has been used.
     */
    File editedImageFile;
    Uri originalImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_singleee);
        GlobalVariable.applyTheme(ShareActivitySingleee.this, ThemeColors.getThemeColor(R.style.New_AppTheme_Red));
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Share");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        facebook = (ImageView) findViewById(R.id.facebook);
        instagram = (ImageView) findViewById(R.id.instagram);
        whatsapp = (ImageView) findViewById(R.id.whatsapp);
        more = (ImageView) findViewById(R.id.more);
        mCardViewShare = (CardView) findViewById(R.id.CardViewShare);
        btn_feedback = (Button) findViewById(R.id.btn_feedbak);
        btn_ratenow = (Button) findViewById(R.id.btn_ratenow);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        img_share = (ImageView) findViewById(R.id.img_share_single);
        // The activity requires this extra: new File throws NullPointerException on a null path.
        FilePath = getIntent().getStringExtra("ImagePath");
        file = new File(FilePath);
        img_share.setImageURI(Uri.parse(FilePath));
        // Shares only text: an invitation naming the app, plus a store link that ends with this
        // app's package name.
        mCardViewShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Check out " + getResources().getString(R.string.app_name) + ", the free app for edit your photo with " + getResources().getString(R.string.app_name) + ". https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent chooser = Intent.createChooser(share, "Share " + getResources().getString(R.string.app_name));
                startActivity(chooser);
            }
        });
        facebook.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                // The file URI is rebuilt on each tap from FilePath, so after an edit it points at
                // the file that now holds the edited bytes.
                Uri imageUri = Uri.fromFile(new File(FilePath));
                String yourShareText = "Made with #" + getResources().getString(R.string.app_name) + " android app";
                createFacebookAppIntent("image/*", imageUri, yourShareText);
            }
        });
        instagram.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                Uri imageUri = Uri.fromFile(new File(FilePath));
                String yourShareText = "Made with #" + getResources().getString(R.string.app_name) + " android app";
                createInstagramIntent("image/*", imageUri, yourShareText);
            }
        });
        whatsapp.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                Uri imageUri = Uri.fromFile(new File(FilePath));
                String yourShareText = "Made with #" + getResources().getString(R.string.app_name) + " android app";
                createWhatsAppIntent("image/*", imageUri, yourShareText);

            }
        });
        more.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                Uri imageUri = Uri.fromFile(new File(FilePath));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name));
                startActivity(Intent.createChooser(share, "Share photo"));

            }
        });
        btn_feedback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Screen size in pixels is gathered for the email body, together with the device
                // name and SDK level.
                android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int height = metrics.heightPixels;
                int width = metrics.widthPixels;
                PackageManager manager = getApplicationContext().getPackageManager();
                PackageInfo info = null;
                // A failed lookup only prints the exception, and execution continues past the
                // catch.
                try
                {
                    info = manager.getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }
                String versionName = info.versionName;
                Intent emailIntent;
                emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                // message/rfc822 narrows the chooser to apps that handle email messages.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
                // The subject is the app name followed directly by the version name, with no
                // separator; for example, "Editor" and "1.2" give "Editor1.2".
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + versionName);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\n" + " Device :" + getDeviceName() + "\n" + " SystemVersion:" + android.os.Build.VERSION.SDK_INT + "\n" + " Display Height  :" + height + "px" + "\n" + " Display Width  :" + width + "px" + "\n\n" + " Please write your problem to us we will try our best to solve it .." + "\n");

                startActivity(Intent.createChooser(emailIntent, "Send Email"));

            }
        });
        btn_ratenow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent intent;
                try
                {
                    // startActivity, not the Intent constructor, throws ActivityNotFoundException,
                    // which is why the launch sits inside the try.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                }
                // if market app is not found, open play store using web browser.
                catch (android.content.ActivityNotFoundException anfe)
                {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // Runs only for a successful result from the editor request; a cancelled edit leaves both
        // the preview and the file at FilePath unchanged.
        if (resultCode == RESULT_OK && requestCode == IMAGE_EDITOR_RESULT_CODE)
        {
            if (resultCode == RESULT_OK)
            {
                img_share.setImageDrawable(null);
                img_share.setImageURI(Uri.fromFile(editedImageFile));
                // Converts back to the absolute path of editedImageFile for the stream below.
                String editedPath = Uri.fromFile(editedImageFile).getPath();
                BufferedInputStream in = null;
                BufferedOutputStream out = null;
                try
                {
                    in = new BufferedInputStream(new FileInputStream(editedPath));
                    // append=false truncates the file at FilePath before writing, so it ends up a
                    // byte copy of the edited image; the edited file itself is kept.
                    out = new BufferedOutputStream(new FileOutputStream(FilePath, false));
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of stream and may fill less than the buffer on the
                    // last chunk, hence write(buf, 0, len).
                    while ((len = in.read(buf)) != -1)
                    {
                        out.write(buf, 0, len);
                    }
                } catch (IOException e)
                {
                    // A failure during the read or write shows a toast, and by then the target may
                    // already be truncated.
                    Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                } finally
                {
                    // Both streams are closed even after a failure, and closing out also flushes
                    // its buffered bytes; errors while closing are ignored.
                    try
                    {
                        if (in != null)
                        {
                            in.close();
                        }
                        if (out != null)
                        {
                            out.close();
                        }
                    } catch (IOException e)
                    {
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The pattern has no year and resolves to seconds; for example, 5 March at 14:07:09 gives
        // "0305140709".
        String timeStamp = new SimpleDateFormat("MMddHHmmss").format(new Date());
        File filedir = new File(Environment.getExternalStorageDirectory(), "");
        filedir.mkdirs();
        File file = new File(filedir, "AP_" + timeStamp + ".jpg");
        if (id == android.R.id.home)
        {
            finish();
        } else if (id == R.id.action_edit)
        {
            originalImageUri = Uri.fromFile(new File(FilePath));
            String editTimeStamp = new SimpleDateFormat("MMddHHmmss").format(new Date());
            // mkdirs creates any missing parent folders under external storage and does nothing
            // harmful if the folder already exists.
            File editedDir = new File(Environment.getExternalStorageDirectory(), "Pictures/Applex Photos/");
            editedDir.mkdirs();
            Uri uri = Uri.parse(FilePath);
            // Two edits started within the same second get the same file name.
            editedImageFile = new File(editedDir, "AP_" + editTimeStamp + ".jpg");
            // The editor reads the image at FilePath, writes to editedImageFile, and offers only
            // the twenty listed tools, in this order.
            Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                    .setData(uri)
                    .withOutput(editedImageFile)
                    .withToolList(
                            ToolsFactory.Tools.ENHANCE,
                            ToolsFactory.Tools.EFFECTS,
                            ToolsFactory.Tools.FRAMES,
                            ToolsFactory.Tools.STICKERS,
                            ToolsFactory.Tools.OVERLAYS,
                            ToolsFactory.Tools.CROP,
                            ToolsFactory.Tools.ADJUST,
                            ToolsFactory.Tools.SHARPNESS,
                            ToolsFactory.Tools.FOCUS,
                            ToolsFactory.Tools.VIGNETTE,
                            ToolsFactory.Tools.ORIENTATION,
                            ToolsFactory.Tools.PERSPECTIVE,
                            ToolsFactory.Tools.SPLASH,
                            ToolsFactory.Tools.DRAW,
                            ToolsFactory.Tools.BLEMISH,
                            ToolsFactory.Tools.BLUR,
                            ToolsFactory.Tools.REDEYE,
                            ToolsFactory.Tools.WHITEN,
                            ToolsFactory.Tools.LIGHTING,
                            ToolsFactory.Tools.COLOR)
                    .build();
            selected_image_option = 2;
            // The result comes back to onActivityResult under this same request code.
            startActivityForResult(imageEditorIntent, IMAGE_EDITOR_RESULT_CODE);
        }
        // super runs for every item, including after finish() for the home button.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds an image send limited by setPackage to one package; the caption is rebuilt here and
     * matches what callers pass as shareText.
     */
    private void createInstagramIntent(String type, Uri media, String shareText){
        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        share.setType(type);

        // Add the URI to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, media);
        share.putExtra(Intent.EXTRA_TEXT, "Made with #" + getResources().getString(R.string.app_name) + " android app");
        share.setPackage("com.instagram.android");
        startActivity(Intent.createChooser(share, "Share to"));
    }
    /**
     * Same as the other targeted sends, except that the caption comes from the shareText
     * parameter.
     */
    private void createWhatsAppIntent(String type, Uri media, String shareText){
        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        share.setType(type);

        // Add the URI to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, media);
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        share.setPackage("com.whatsapp");
        startActivity(Intent.createChooser(share, "Share to"));

    }
    /**
     * Same shape as createInstagramIntent, with a different target package and the same rebuilt
     * caption.
     */
    private void createFacebookAppIntent(String type, Uri media, String shareText) {
        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        share.setType(type);

        // Add the URI to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, media);
        share.putExtra(Intent.EXTRA_TEXT, "Made with #" + getResources().getString(R.string.app_name) + " android app");
        share.setPackage("com.facebook.katana");
        startActivity(Intent.createChooser(share, "Share to"));
    }

    /**
     * Avoids repeating the brand when the model already starts with it, e.g. manufacturer "acme"
     * with model "acme tab 7" gives "Acme Tab 7", while model "X1" gives "Acme X1". The prefix
     * test is case-sensitive, so "acme" and "Acme Tab" still give "Acme Acme Tab".
     */
    public static String getDeviceName()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer))
        {
            return capitalize(model);
        } else
        {
            return capitalize(manufacturer) + " " + model;
        }

    }

    /**
     * Uppercases the first letter at the start and after any whitespace, leaving all other
     * characters unchanged; null or empty input is returned as is. A non-letter keeps the pending
     * flag, so "1st place" becomes "1St Place".
     */
    private static String capitalize(String s)
    {
        if (TextUtils.isEmpty(s))
        {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr)
        {
            if (capitalizeNext && Character.isLetter(c))
            {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c))
            {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }


}
