/*
 * Runs the photo edit screen: it shows AppConfig.initialBitmap in mainImage and lets a tab bar
 * reveal one horizontal list at a time. A pick from the frame, sticker, face, cafe or crown list
 * becomes a StickerView overlay inside stickerFrame, and a pick from the effect list applies a
 * color filter to mainImage. The five asset path lists are filled in onCreate, and each feeds both
 * its adapter and its click handler, which share the same index. Text stickers come back from
 * AddText through onActivityResult. Saving captures stickerFrame, writes a JPEG and shows a
 * loader; Save opens after an interstitial closes or fails, or after one second when offline.
 */
package rose.neon;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import multitouch.MoveTouchListener;
import stickerview.StickerListener;
import stickerview.StickerView;

/**
 * Holds every view reference, path list and adapter as fields, so onCreate must finish its lookups
 * and asset loads before any click handler reads them.
 */
public class Edit_activity extends AppCompatActivity   {

    ImageView btnFrame, btnSticker, btnEffect, btnFace, btnCafe, btnCrown, btnText;
    public ImageView saveButton;
    public ImageView backButton;
    TextView effectIconView;
    HorizontalListView lvEffect, lvFrame, lvSticker, lvFace, lvCafe, lvCrown;
    private EffectAdapter effectAdapter;
    private FrameAdapter frameAdapter;
    private StickerAdapter stickerAdapter;
    private FaceAdapter faceAdapter;
    private CafeAdapter cafeAdapter;
    private CrownAdapter crownAdapter;
    public ImageView mainImage;
    /**
     * Each entry is an asset folder name, a separator and a file name, as built by the matching
     * load method; position i in a list is row i in its adapter and is the asset opened when that
     * row is tapped.
     */
    public ArrayList<String> shapePaths, stickerPaths, facePaths, cafePaths, crownPaths;
    public ArrayList<EffectItem> effectItems;
    private Typeface typeface;
    private FrameLayout stickerFrame;
    private TextView titleView, frameLabel, stickerLabel, effectLabel, textLabel, crownLabel, cafeLabel, faceLabel;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    /**
     * saveRequested and pendingAction together gate openSaveIfReady: the save click sets
     * pendingAction to 2 and saveRequested to true, and Save opens only while both hold.
     */
    private boolean saveRequested = false;
    private int pendingAction;
    private SimpleArcDialog loaderDialog;
    /**
     * Static, so every instance of this activity shares it; it is the sticker last put in edit
     * mode, and onDeselect only clears its edit flag without clearing the reference.
     */
    public static StickerView activeSticker;
    /**
     * Stickers in the order they were added, with a raised sticker moved to the end; a removed
     * sticker is dropped from both this list and stickerFrame.
     */
    private ArrayList<View> stickerViews = new ArrayList<>();

    /**
     * Same object as this, kept so anonymous listeners can pass the activity where a Context is
     * needed.
     */
    Context context = this;

    /**
     * Builds nineteen entries that all share one drawable, so an entry carries no filter of its
     * own; the list position alone picks the filter in setupEffectList, and the count has to match
     * that switch's cases 0 to 18.
     */
    private void initEffectItems() {
        effectItems = new ArrayList<>();
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
        effectItems.add(new EffectItem(R.drawable.iv_effect));
    }

    /**
     * Called on every Effect tab click, and on effect row clicks while the onCreate listener is
     * still in place. Each call rebuilds effectItems, sets a fresh EffectAdapter, which starts
     * with no highlighted row, and replaces the list's item listener.
     */
    private void setupEffectList() {
        initEffectItems();

        effectAdapter = new EffectAdapter(this, effectItems);
        lvEffect.setAdapter(effectAdapter);

        // Highlights the tapped row, then hands mainImage to the ColorFilters method for that
        // position; a position outside 0 to 18 changes only the highlight.
        lvEffect.setOnItemClickListener((parent, view, position, id) -> {
            effectAdapter.setSelectedPosition(position);
            effectAdapter.notifyDataSetChanged();

            // Example: tapping the ninth thumbnail gives position 8, which runs applyInvert;
            // tapping the first gives 0 and runs applyIdentity.
            switch (position) {
                case 0: ColorFilters.applyIdentity (mainImage); break;
                case 1: ColorFilters.applyGrayscale (mainImage); break;
                case 2: ColorFilters.applyMuted (mainImage); break;
                case 3: ColorFilters.applyHighContrast (mainImage); break;
                case 4: ColorFilters.applyContrast (mainImage); break;
                case 5: ColorFilters.applyBrightBoost (mainImage); break;
                case 6: ColorFilters.applyContrastTint (mainImage); break;
                case 7: ColorFilters.applyNegativeTint (mainImage); break;
                case 8: ColorFilters.applyInvert (mainImage); break;
                case 9: ColorFilters.applyLighten (mainImage); break;
                case 10: ColorFilters.applyBoost (mainImage); break;
                case 11: ColorFilters.applyWarm (mainImage); break;
                case 12: ColorFilters.applyCool (mainImage); break;
                case 13: ColorFilters.applyVivid (mainImage); break;
                case 14: ColorFilters.applyFade (mainImage); break;
                case 15: ColorFilters.applyDim (mainImage); break;
                case 16: ColorFilters.applySoftGlow (mainImage); break;
                case 17: ColorFilters.applyPastel (mainImage); break;
                case 18: ColorFilters.applyPastelCool (mainImage); break;
            }
        });

    }

    /**
     * Returns every tab icon and label to black and takes the active sticker out of edit mode; tab
     * handlers call it first and then paint their own icon and label white, so only the chosen tab
     * looks selected.
     */
    private void resetTabColors() {
        stickerListener.onDeselect ();
        btnText.setColorFilter(getResources().getColor (R.color.black));
        btnFrame.setColorFilter(getResources().getColor(R.color.black));
        btnEffect.setColorFilter(getResources().getColor(R.color.black));
        btnSticker.setColorFilter(getResources().getColor(R.color.black));
        btnFace.setColorFilter(getResources().getColor(R.color.black));
        btnCafe.setColorFilter(getResources().getColor(R.color.black));
        btnCrown.setColorFilter(getResources().getColor(R.color.black));

        frameLabel.setTextColor(getResources().getColor(R.color.black));
        cafeLabel.setTextColor(getResources().getColor(R.color.black));
        faceLabel.setTextColor(getResources().getColor(R.color.black));
        crownLabel.setTextColor(getResources().getColor(R.color.black));
        stickerLabel.setTextColor(getResources().getColor(R.color.black));
        effectLabel.setTextColor(getResources().getColor(R.color.black));
        textLabel.setTextColor(getResources().getColor (R.color.black));
    }

    /**
     * Called where the save flow can end: ad dismissed, ad load error, or the offline delay.
     * Clearing saveRequested after starting Save keeps a later callback from opening it a second
     * time.
     */
    private void openSaveIfReady() {
        if (saveRequested && pendingAction == 2) {
            // Open Save activity
            Intent intent = new Intent(this, Save.class);
            startActivity(intent);
            saveRequested = false;
        }
    }
    /**
     * The dialog is not cancelable, so back presses and outside taps are ignored, and only Stay
     * Here (dismiss) or Go Back (finish this activity) close it. An AdMob banner inside is loaded
     * only when a network is up and hidden otherwise, and the rate button is always hidden.
     */
    private void showExitDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dailog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtDia = dialog.findViewById(R.id.txt_dia);

        txtDia.setTypeface(typeface);
        txtDia.setText("Are You Sure ? \nDiscard this Image !");

        com.google.android.gms.ads.AdView adView = dialog.findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }

        TextView btnNo = dialog.findViewById(R.id.btn_no);
        btnNo.setText("Stay Here");
        btnNo.setTypeface(typeface);
        btnNo.setOnClickListener(view -> dialog.dismiss());

        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        btnYes.setText("Go Back");
        btnYes.setTypeface(typeface);
        btnYes.setOnClickListener(view -> {
            Edit_activity.this.finish();
            dialog.dismiss();
        });

        TextView btnRate = dialog.findViewById(R.id.btn_rate);
        btnRate.setTypeface(typeface);
        btnRate.setVisibility(View.GONE);

        dialog.show();
    }

    /**
     * Draws the view's current contents, stickers included, into a new ARGB_8888 bitmap of the
     * view's laid-out size; the view must already be laid out, because a zero width or height
     * makes Bitmap.createBitmap throw.
     */
    private Bitmap captureView(View view) {
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        view.draw(canvas);
        return screenshot;
    }




    /**
     * Wraps a bitmap in a new StickerView, puts it over the canvas in stickerFrame and makes it
     * the sticker in edit mode; addTextSticker repeats these steps for text bitmaps.
     */
    private void addSticker(Bitmap bitmap) {
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(bitmap);
        // These callbacks keep stickerViews, stickerFrame and activeSticker in step with what the
        // user does on this sticker.
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onRemove() {
                // The sticker is taken out of the raise-order list and out of the layout, so
                // neither keeps it.
                stickerViews.remove(sticker);
                stickerFrame.removeView(sticker);
            }

            @Override
            public void onSelect(StickerView view) {
                // Hands edit mode from the current active sticker to the tapped one.
                activeSticker.setInEdit(false);
                activeSticker = view;
                activeSticker.setInEdit(true);
            }

            @Override
            public void onRaise(StickerView view) {
                // Moves the sticker to the end of stickerViews. With [A, B, C], raising A removes
                // index 0, leaving [B, C], then appends it, giving [B, C, A]; raising C, already
                // last, returns early.
                int index = stickerViews.indexOf(view);
                if (index == stickerViews.size() - 1) {
                    return;
                }
                StickerView removedView = (StickerView) stickerViews.remove(index);
                stickerViews.add(stickerViews.size(), removedView);
            }
        });

        // Center sticker horizontally and vertically
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(300, 300, Gravity.CENTER);
        sticker.setLayoutParams(params);

        // Add the sticker with the layout params
        stickerFrame.addView(sticker, frameLayoutParams);


        // Appended last, so the newest sticker starts at the end of the raise order, and then
        // given edit mode through setActiveSticker.
        stickerViews.add(sticker);
        setActiveSticker(sticker);
    }

    /**
     * Clears edit mode on the previous sticker, when there is one, before switching, so this path
     * leaves a single sticker in edit state.
     */
    private void setActiveSticker(StickerView view) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = view;
        activeSticker.setInEdit(true);
    }

    /**
     * Used by tab clicks, the save button and resetTabColors to take the active sticker out of
     * edit mode before a tab switch or a capture; does nothing before any sticker exists.
     */
    StickerListener stickerListener = new StickerListener() {

        @Override
        public void onDeselect() {
            if (activeSticker != null) {
                activeSticker.setInEdit(false);
            }
        }
    };

    /**
     * Lists the Cafe asset folder and stores each entry as folder, separator and file name, the
     * form AssetManager.open takes in the cafe row handler. The list is created before the try, so
     * an IOException leaves it empty rather than null.
     */
    private void loadCafePaths(Context context, String name) {
        this.cafePaths = new ArrayList<>();
        try {
            String[] fileList = context.getAssets().list(name);
            for (String fileName : fileList) {
                this.cafePaths.add(name + File.separator + fileName);
                Log.e("pathList item", name + File.separator + fileName);
            }
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    /**
     * Same steps as addSticker, used for the text bitmap returned by AddText.
     */
    private void addTextSticker(Bitmap bitmap) {
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onRemove() {
                stickerViews.remove(sticker);
                stickerFrame.removeView(sticker);
            }



            @Override
            public void onSelect(StickerView view) {
                activeSticker.setInEdit (false);
                activeSticker = view;
                activeSticker.setInEdit (true);
            }

            @Override
            public void onRaise(StickerView view) {
                int index = stickerViews.indexOf(view);
                if (index == stickerViews.size() - 1) {
                    return;
                }
                StickerView removedView = (StickerView) stickerViews.remove(index);
                stickerViews.add(stickerViews.size(), removedView);
            }
        });

        // Center sticker horizontally and vertically
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(300, 300, Gravity.CENTER);
        sticker.setLayoutParams(params);

        stickerFrame.addView(sticker, frameLayoutParams);

        stickerViews.add(sticker);
        setActiveSticker (sticker);
    }


    /**
     * Same listing as loadCafePaths, filling crownPaths for the Crown list.
     */
    private void loadCrownPaths(Context context, String name) {
        this.crownPaths = new ArrayList<>();
        try {
            String[] fileList = context.getAssets().list(name);
            for (String fileName : fileList) {
                this.crownPaths.add(name + File.separator + fileName);
                Log.e("pathList item", name + File.separator + fileName);
            }
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    /**
     * Writes the image as a quality-100 JPEG named Photo_ plus a yyyyMMdd_HHmmss timestamp into
     * the AppConfig.folderName directory under external storage, then broadcasts a media scan so
     * galleries can list the file.
     */
    private void saveBitmapToGallery(Bitmap image) {
        Log.v("TAG", "saveBitmapToGallery is called");
        File mediaStorageDir = Environment.getExternalStorageDirectory();
        File myDir = new File(mediaStorageDir.getAbsolutePath() + "/" + AppConfig.folderName);
        myDir.mkdirs();
        // The name has one-second resolution, so two saves in the same second share a name and the
        // second write replaces the first file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "Photo_" + timeStamp + ".jpeg";
        File file = new File(myDir, fileName);
        String fileUri = "file://" + mediaStorageDir.getAbsolutePath() + "/" + AppConfig.folderName + "/" + fileName;
        // Recorded before the write starts, so savedPath holds this path even when writing fails.
        AppConfig.savedPath = mediaStorageDir.getAbsolutePath() + "/" + AppConfig.folderName + "/" + fileName;
        Log.d("file uri=", fileUri);

        // Any failure is only printed; the save click still goes on to the loader and the Save
        // screen.
        try {
            OutputStream out = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Uri contentUri = Uri.fromFile(file);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
            sendBroadcast(mediaScanIntent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same listing as loadCafePaths, filling facePaths for the Face list.
     */
    private void loadFacePaths(Context context, String name) {
        this.facePaths = new ArrayList<>();
        try {
            String[] fileList = context.getAssets().list(name);
            for (String fileName : fileList) {
                this.facePaths.add(name + File.separator + fileName);
                Log.e("pathList item", name + File.separator + fileName);
            }
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    /**
     * Same listing as loadCafePaths, filling stickerPaths for the Sticker list.
     */
    private void loadStickerPaths(Context context, String name) {
        this.stickerPaths = new ArrayList<>();
        try {
            String[] fileList = context.getAssets().list(name);
            for (String fileName : fileList) {
                this.stickerPaths.add(name + File.separator + fileName);
                Log.e("pathList item", name + File.separator + fileName);
            }
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    /**
     * Same listing as loadCafePaths, filling shapePaths for the Frame list.
     */
    public void loadShapePaths(Context context, String name) {
        this.shapePaths = new ArrayList<>();
        try {
            String[] fileList = context.getAssets().list(name);
            for (String fileName : fileList) {
                this.shapePaths.add(name + File.separator + fileName);
                Log.e("pathList item", name + File.separator + fileName);
            }
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result for request 101 replaces the main picture with the returned image URI and
        // attaches a MoveTouchListener to mainImage.
        if (resultCode == RESULT_OK && requestCode == 101) {
            Uri imageUri = data.getData();
            mainImage.setImageURI(imageUri);
            mainImage.setOnTouchListener(new MoveTouchListener());
        }
        // Only a confirmed text from AddText is added as a sticker; backing out adds nothing.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            // AddText passes its result through the static AddText.textBitmap rather than the
            // Intent, so that field must be set before AddText returns RESULT_OK.
            addTextSticker(AddText.textBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the back button instead of closing at once.
        showExitDialog();
    }

    /**
     * Order matters: the typeface is loaded before labels use it, the five path lists are filled
     * before their adapters take them, and views are found before listeners are attached; it ends
     * with the Frame tab shown as selected.
     */
    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_activity);
        // Created once here and reused by every save through showLoaderThenAd and dismissLoader.
        loaderDialog = new SimpleArcDialog(this);
        setupBannerAd();
        typeface = AppConfig.loadTypeface(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(typeface);
        CustomSquareImageView customSquareImageView = findViewById(R.id.iv_frm);
        mainImage = findViewById(R.id.iv_id);
        backButton = findViewById(R.id.iv_Back);
        stickerFrame = findViewById(R.id.fl_Main);
        // Starts from the bitmap left in AppConfig.initialBitmap before this screen opened.
        mainImage.setImageBitmap(AppConfig.initialBitmap);
        btnFrame = findViewById(R.id.btn_fram);
        btnSticker = findViewById(R.id.btn_sticker);
        btnFace = findViewById(R.id.btn_face);
        btnCafe = findViewById(R.id.btn_cafe);
        btnCrown = findViewById(R.id.btn_crown);
        btnEffect = findViewById(R.id.btn_effect);
        btnText = findViewById(R.id.btn_text);
        saveButton = findViewById(R.id.iv_save);
        TextView text = findViewById(R.id.huv);
        effectIconView = findViewById(R.id.iv_effect);
        textLabel = findViewById(R.id.tv_text);
        effectLabel = findViewById(R.id.tv_effect);
        stickerLabel = findViewById(R.id.tv_sticker);
        frameLabel = findViewById(R.id.tv_frame);
        crownLabel = findViewById(R.id.tv_crown);
        cafeLabel = findViewById(R.id.tv_cafe);
        faceLabel = findViewById(R.id.tv_face);

        frameLabel.setTypeface(typeface);
        stickerLabel.setTypeface(typeface);
        effectLabel.setTypeface(typeface);
        textLabel.setTypeface (typeface);
        cafeLabel.setTypeface(typeface);
        crownLabel.setTypeface(typeface);
        faceLabel.setTypeface(typeface);

        lvEffect = findViewById(R.id.lv_effect);
        lvFrame = findViewById(R.id.lv_frame);
        lvSticker = findViewById(R.id.lv_sticker);
        lvFace = findViewById(R.id.lv_face);
        lvCafe = findViewById(R.id.lv_cafe);
        lvCrown = findViewById(R.id.lv_crown);


        // AssetManager paths are case-sensitive, so these folder names must match the asset
        // folders exactly.
        loadShapePaths(this, "Shape");
        loadStickerPaths(this, "sticker");
        loadFacePaths(this, "Face");
        loadCafePaths(this, "Cafe");
        loadCrownPaths(this, "Crown");

        // Each adapter gets the same list object its click handler indexes into, so adapter
        // position equals list index.
        this.frameAdapter = new FrameAdapter(this.context, this.shapePaths);
        this.stickerAdapter = new StickerAdapter(this.context, this.stickerPaths);
        this.faceAdapter = new FaceAdapter(this.context, this.facePaths);
        this.cafeAdapter = new CafeAdapter(this.context, this.cafePaths);
        this.crownAdapter = new CrownAdapter(this.context, this.crownPaths);

        lvFrame.setAdapter(frameAdapter);
        lvSticker.setAdapter(stickerAdapter);
        lvFace.setAdapter(faceAdapter);
        lvCafe.setAdapter(cafeAdapter);
        lvCrown.setAdapter(crownAdapter);
        lvEffect.setAdapter(new EffectAdapter(this.context, effectItems));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });

        // Tapping the canvas deselects the active sticker and unhighlights all tabs.
        stickerFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTabColors();
            }
        });

        // Each tab handler follows one pattern: deselect, reset colors, paint itself white, show
        // its own list and hide the others.
        btnFrame.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                stickerListener.onDeselect ();
                resetTabColors();
                frameLabel.setTextColor(getResources().getColor (R.color.white));
                btnFrame.setColorFilter(getResources().getColor (R.color.white));
                lvFrame.setVisibility(View.VISIBLE);
                lvSticker.setVisibility (View.GONE);
                lvEffect.setVisibility(View.GONE);
                lvFace.setVisibility(View.GONE);
                lvCafe.setVisibility(View.GONE);
                lvCrown.setVisibility(View.GONE);
                effectIconView.setVisibility(View.GONE);
            }
        });

        btnSticker.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                stickerListener.onDeselect ();
                resetTabColors();
                stickerLabel.setTextColor(getResources().getColor (R.color.white));
                btnSticker.setColorFilter(getResources().getColor (R.color.white));
                lvSticker.setVisibility(View.VISIBLE);
                lvFrame.setVisibility(View.GONE);
                lvFace.setVisibility(View.GONE);
                lvEffect.setVisibility(View.GONE);
                lvCafe.setVisibility(View.GONE);
                lvCrown.setVisibility(View.GONE);
                effectIconView.setVisibility(View.GONE);
            }
        });

        // The Effect tab rebuilds the effect list on every opening through setupEffectList, which
        // also clears the row highlight.
        btnEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerListener.onDeselect ();
                resetTabColors();
                effectLabel.setTextColor(getResources().getColor (R.color.white));
                btnEffect.setColorFilter(getResources().getColor (R.color.white));
                lvFrame.setVisibility(View.GONE);
                lvSticker.setVisibility(View.GONE);
                lvFace.setVisibility(View.GONE);
                lvCafe.setVisibility(View.GONE);
                lvCrown.setVisibility(View.GONE);
                lvEffect.setVisibility(View.VISIBLE);
                setupEffectList();
            }
        });

        // resetTabColors deselects the active sticker here, as the explicit onDeselect call does
        // in the other tabs.
        btnFace.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                resetTabColors();
                faceLabel.setTextColor(getResources().getColor (R.color.white));
                btnFace.setColorFilter(getResources ().getColor (R.color.white));
                lvFace.setVisibility(View.VISIBLE);
                lvFrame.setVisibility(View.GONE);
                lvSticker.setVisibility (View.GONE);
                lvEffect.setVisibility(View.GONE);
                lvCafe.setVisibility(View.GONE);
                lvCrown.setVisibility(View.GONE);
                effectIconView.setVisibility(View.GONE);
            }
        });

        btnCafe.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                resetTabColors();
                cafeLabel.setTextColor(getResources().getColor (R.color.white));
                btnCafe.setColorFilter(getResources ().getColor (R.color.white));
                lvCafe.setVisibility(View.VISIBLE);
                lvFrame.setVisibility(View.GONE);
                lvSticker.setVisibility (View.GONE);
                lvEffect.setVisibility(View.GONE);
                lvFace.setVisibility(View.GONE);
                lvCrown.setVisibility(View.GONE);
                effectIconView.setVisibility(View.GONE);
            }
        });

        btnCrown.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                resetTabColors();
                crownLabel.setTextColor(getResources().getColor (R.color.white));
                btnCrown.setColorFilter(getResources ().getColor (R.color.white));
                lvCrown.setVisibility(View.VISIBLE);
                lvFrame.setVisibility(View.GONE);
                lvSticker.setVisibility (View.GONE);
                lvEffect.setVisibility(View.GONE);
                lvCafe.setVisibility(View.GONE);
                lvFace.setVisibility(View.GONE);
                effectIconView.setVisibility(View.GONE);
            }
        });

        // Hides every list and opens AddText for request code 1001; the returned bitmap is added
        // in onActivityResult.
        btnText.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                stickerListener.onDeselect ();
                resetTabColors();
                textLabel.setTextColor(getResources().getColor (R.color.white));
                btnText.setColorFilter(getResources().getColor (R.color.white));
                lvSticker.setVisibility(View.GONE);
                lvFrame.setVisibility(View.GONE);
                lvEffect.setVisibility(View.GONE);
                lvCafe.setVisibility(View.GONE);
                lvFace.setVisibility(View.GONE);
                lvCrown.setVisibility(View.GONE);
                startActivityForResult(new Intent (Edit_activity.this, AddText.class), 1001);
            }
        });


        // Opens the asset at the tapped position, decodes it and adds it as a new sticker; the
        // stream is closed before addSticker, and a failed open is only printed, leaving the
        // canvas unchanged.
        lvFrame.setOnItemClickListener (new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View select, int position, long id) {
                frameAdapter.setSelectedPosition (position);
                frameAdapter.notifyDataSetChanged ();
                AssetManager assetManager = context.getAssets();
                try {
                    InputStream inputStream = assetManager.open (shapePaths.get(position));
                    Bitmap b = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    addSticker(b);
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        });


        // Same flow as the Frame list, reading facePaths.
        lvFace.setOnItemClickListener (new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                faceAdapter.setSelectedPosition (position);
                faceAdapter.notifyDataSetChanged ();
                AssetManager assetManager = context.getAssets();
                try {
                    InputStream inputStream = assetManager.open(facePaths.get(position));
                    Bitmap b = BitmapFactory.decodeStream (inputStream);
                    inputStream.close();
                    addSticker (b);
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        });

        // Same flow as the Frame list, reading cafePaths.
        lvCafe.setOnItemClickListener (new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cafeAdapter.setSelectedPosition (position);
                cafeAdapter.notifyDataSetChanged ();
                AssetManager assetManager = context.getAssets();
                try {
                    InputStream inputStream = assetManager.open (cafePaths.get(position));
                    Bitmap b = BitmapFactory.decodeStream (inputStream);
                    inputStream.close();
                    addSticker (b);
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        });

        // Same flow as the Frame list, reading crownPaths.
        lvCrown.setOnItemClickListener (new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                crownAdapter.setSelectedPosition (position);
                crownAdapter.notifyDataSetChanged ();
                AssetManager assetManager = context.getAssets ();
                try {
                    InputStream inputStream = assetManager.open(crownPaths.get(position));
                    Bitmap b = BitmapFactory.decodeStream (inputStream);
                    inputStream.close();
                    addSticker (b);
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        });

        // Order: deselect so no sticker is in edit state while captured, capture stickerFrame,
        // write the file, then start the loader and ad flow that ends in openSaveIfReady.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerListener.onDeselect ();
                AppConfig.capturedBitmap = captureView(stickerFrame);
                saveBitmapToGallery (AppConfig.capturedBitmap);
                pendingAction = 2;
                showLoaderThenAd();
                // Set after showLoaderThenAd returns; the offline path reads it from a runnable
                // posted one second later, so by then it is already true.
                saveRequested = true;
            }
        });
        // Same flow as the Frame list, reading stickerPaths.
        lvSticker.setOnItemClickListener (new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stickerAdapter.setSelectedPosition (position);
                stickerAdapter.notifyDataSetChanged ();
                AssetManager assetManager = context.getAssets ();
                try {
                    InputStream inputStream = assetManager.open (stickerPaths.get (position));
                    Bitmap b = BitmapFactory.decodeStream (inputStream);
                    inputStream.close();
                    addSticker (b);
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        });
        // Stays in place only until setupEffectList installs its own listener, which replaces this
        // one.
        lvEffect.setOnItemClickListener(new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setupEffectList();
            }
        });
        // Initial state: Frame tab highlighted and its list visible, with every other tab black.
        resetTabColors();
        frameLabel.setTextColor(getResources().getColor (R.color.white));
        btnFrame.setColorFilter(getResources().getColor (R.color.white));
        lvFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // The banner and the last interstitial are released before the activity is torn down;
        // each is null only if it was never created.
        if (bannerAd != null) {
            bannerAd.destroy ();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy ();
        }
        super.onDestroy ();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads an Audience Network banner, with the placement ID from R.string.FB_Banner, into the
     * banner container; a load error shows a long toast, and the other callbacks do nothing.
     */
    public void setupBannerAd() {
        bannerAd = new AdView(this, this.getString(R.string.FB_Banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout bannerContainer = findViewById(R.id.Fb_banner_cantain);
        bannerContainer.addView(bannerAd);
        AdListener listener = new AdListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(Edit_activity.this.getApplicationContext(), "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        bannerAd.setAdListener (listener);
        bannerAd.loadAd();
    }

    public void dismissLoader() {
        // Called from the ad error, ad loaded and offline paths, so the non-cancelable loader is
        // closed in each of them.
        loaderDialog.dismiss();
    }

    public void showInterstitialAd() {
        // A new InterstitialAd is created for every save request, so each save loads its own ad;
        // the previous one is destroyed first.
        if (interstitialAd != null) {
            interstitialAd.destroy ();
        }
        interstitialAd = new InterstitialAd (this, getResources().getString (R.string.Fb_Interstital));

        interstitialAd.setAdListener (new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load goes straight on to Save, so a missing ad does not block the save
                // flow.
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage ());
                dismissLoader();
                openSaveIfReady();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                // The loader is closed before the ad is shown, so it does not sit in front of the
                // ad; Save then opens in onInterstitialDismissed.
                dismissLoader();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("TAG", "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e ("TAG", "Interstitial ad dismissed.");
                // Normal end of the online path: the user closed the ad, so Save opens if a save
                // is still pending.
                openSaveIfReady();
            }
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("TAG", "Interstitial ad displayed.");
            }
        });

        interstitialAd.loadAd ();
    }

    /**
     * Shows the non-cancelable loader, then branches. When online with a save pending it loads an
     * interstitial; when offline it waits one second, closes the loader and tries to open Save.
     */
    public void showLoaderThenAd() {
        ArcConfiguration configuration = new ArcConfiguration(getApplicationContext());
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
        configuration.setText("Ads Lodding\nPlease wait..");
        loaderDialog.setConfiguration(configuration);
        loaderDialog.setCancelable(false);

        loaderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        loaderDialog.show();

        if (isNetworkAvailable()) {
            if (pendingAction == 2) {
                showInterstitialAd();
            }
        } else {
            // Handler() binds to this thread's Looper, here the main thread, so the delayed
            // runnable can touch the dialog and start the activity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoader();
                    openSaveIfReady();
                }
            }, 1000);

        }
    }

    public boolean isNetworkAvailable() {
        // Counts a connection that is still being set up as available; returns false when there is
        // no active network.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo ();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
