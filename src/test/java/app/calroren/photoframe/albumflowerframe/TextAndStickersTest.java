/*
 * Robolectric UI tests that drive the photo-frame editor through its text and sticker flows and
 * check what ends up on the photo. Each test opens the editor on a saved grey JPEG inside an
 * AppHost and clicks through the screens. Robolectric does not deliver child-activity results by
 * itself, so each child's result is handed back to the editor by hand with receiveResult. Outcomes
 * are judged by counting pixels near an expected colour in the captured layout or the saved file.
 * Typefaces are compared by the width they give "Hello", with fonts served by the FontsProvider
 * stub from files in FONTS_DIR.
 */
package app.calroren.photoframe.albumflowerframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.xiaopo.flying.sticker.TextSticker;

import common.ImageEditorUtil;
import host.FontsProvider;

@RunWith(RobolectricTestRunner.class)
public class TextAndStickersTest {
    /**
     * Mid grey for the whole photo, so any pixel far from it shows where text or a sticker was
     * drawn.
     */
    static final int GREY = Color.rgb(128, 128, 128);

    /** Start screen, main options, Gallery: the editor opens on a grey photo. */
    static PhotoFrameEditorActivity editor(AppHost host) throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREY);
        // A real JPEG on external storage gives openEditor a file path, as the gallery would.
        File pic = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        PhotoFrameEditorActivity editor = host.openEditor(pic);
        AppHost.settle(200);
        return editor;
    }

    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Each event takes the current uptime as both its down time and event time, with meta
        // state 0, and goes straight to the view's touch dispatch.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Drags the colour picker's pointer from the ring's top to the given angle; returns the picked colour. */
    static int pickColour(AlertDialog dialog, double degrees) {
        View picker = dialog.findViewById(R.id.picker);
        // The ring is taken as centred in the view with radius 80% of half the shorter side; for a
        // 400×300 view that gives cx 200, cy 150, r 120.
        float cx = picker.getWidth() / 2f, cy = picker.getHeight() / 2f, r = Math.min(cx, cy) * 0.8f;
        // Screen y grows downward, so 0° is the ring's right-hand point and 90° its bottom; with
        // the numbers above, 0° gives (320, 150).
        float x = cx + (float) (r * Math.cos(Math.toRadians(degrees)));
        float y = cy + (float) (r * Math.sin(Math.toRadians(degrees)));
        // The drag starts at the ring's top (cx, cy − r), the pointer's assumed starting place,
        // and ends at the target angle.
        touch(picker, MotionEvent.ACTION_DOWN, cx, cy - r);
        touch(picker, MotionEvent.ACTION_MOVE, x, y);
        touch(picker, MotionEvent.ACTION_UP, x, y);
        return ((com.larswerkman.holocolorpicker.ColorPicker) picker).getColor();
    }

    /** Text; on StylishWordActivity the text set (null: Clear) and Apply; its result handed back to the editor. */
    static Intent applyText(PhotoFrameEditorActivity editor, String text) {
        // -1 leaves the fonts gallery at whatever it already selects.
        return applyText(editor, text, -1);
    }

    /** The same, with FONT (when not -1) picked in the fonts gallery first. */
    static Intent applyText(PhotoFrameEditorActivity editor, String text, int font) {
        editor.findViewById(R.id.text).performClick();
        StylishWordActivity stylish = AppHost.next(editor, StylishWordActivity.class);
        if (font != -1) {
            ((Gallery) stylish.findViewById(R.id.fontGalley)).setSelection(font);
        }
        if (text != null) {
            ((TextView) stylish.findViewById(R.id.txtAddName)).setText(text);
        }
        // Clear is pressed only for null text; an empty string still goes through Apply.
        stylish.findViewById(text == null ? R.id.btnClear : R.id.btnApply).performClick();
        // Both buttons must finish the activity, or its result would never reach the editor.
        assertTrue(stylish.isFinishing());
        // Feeds the editor's result handling with the original request intent, the result code and
        // the data the activity set.
        shadowOf(editor).receiveResult(stylish.getIntent(), shadowOf(stylish).getResultCode(),
                shadowOf(stylish).getResultIntent());
        // After Clear this is null, as applyReturnsTextOnlyWhenThereIsSome expects.
        return shadowOf(stylish).getResultIntent();
    }

    /** Sticker; category CAT in the strip, sticker N in the grid; the result handed back to the editor. */
    static StickerForEditorActivity addSticker(PhotoFrameEditorActivity editor, int cat, int n) {
        editor.findViewById(R.id.btnSticker).performClick();
        StickerForEditorActivity picker = AppHost.next(editor, StickerForEditorActivity.class);
        RecyclerView strip = picker.findViewById(R.id.recycler_view);
        AppHost.settle(100);
        // The strip must hold all 10 categories before one is tapped.
        assertEquals(10, strip.getAdapter().getItemCount());
        // cat is 1-based and adapter positions are 0-based, so category 3 is position 2.
        strip.findViewHolderForAdapterPosition(cat - 1).itemView.findViewById(R.id.picture).performClick();
        GridView grid = picker.findViewById(R.id.gridView);
        // Waits until the grid has laid out child n, which is a 0-based child index.
        AppHost.pump(() -> grid.getChildCount() > n);
        grid.getChildAt(n).performClick();
        shadowOf(editor).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        AppHost.settle(100);
        // Returned so callers can read the grid's adapter and the result intent.
        return picker;
    }

    /**
     * Counts pixels whose red, green and blue each lie within tolerance of the colour, ignoring
     * alpha; with GREY and tolerance 6 each channel must be 122–134.
     */
    static int countNear(Bitmap bmp, int colour, int tolerance) {
        int n = 0;
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                int p = bmp.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(colour)) <= tolerance
                        && Math.abs(Color.green(p) - Color.green(colour)) <= tolerance
                        && Math.abs(Color.blue(p) - Color.blue(colour)) <= tolerance) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Measures "Hello" at Paint's default size; two typefaces count as the same font when these
     * widths agree within 0.01.
     */
    static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        return paint.measureText("Hello");
    }

    static Bitmap photo(PhotoFrameEditorActivity editor) {
        return ImageEditorUtil.captureLayout(editor.galleryImageLayout);
    }

    /** "Hello" in font 1, a picked colour and size comes back as a sticker in that font and colour, on the photo and in the JPEG. */
    @Test
    public void textComesBackAsStickerInItsFontAndColour() throws Exception {
        try (AppHost host = new AppHost()) {
            PhotoFrameEditorActivity editor = editor(host);
            editor.findViewById(R.id.text).performClick();
            StylishWordActivity stylish = AppHost.next(editor, StylishWordActivity.class);
            TextView preview = stylish.findViewById(R.id.txtAddName);
            // Tapping the preview opens a text-input dialog; the typed text reaches the preview
            // only after its positive button.
            preview.performClick();
            AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(input).getView()).setText("Hello");
            input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle(50);
            assertEquals("Hello", preview.getText().toString());

            ((SeekBar) stylish.findViewById(R.id.seekbarRound)).setProgress(30);
            // Progress 30 is expected to give a 40 sp text size, i.e. 40 × scaledDensity pixels.
            assertEquals(40f * stylish.getResources().getDisplayMetrics().scaledDensity, preview.getTextSize(), 0.01f);

            stylish.findViewById(R.id.btnColor).performClick();
            AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
            int colour = pickColour(colours, 0);
            // button1 confirms the colour dialog.
            colours.findViewById(R.id.button1).performClick();
            assertEquals(colour, preview.getCurrentTextColor());

            Gallery fonts = stylish.findViewById(R.id.fontGalley);
            fonts.setSelection(1);
            // The file the stub serves for family_names[1], loaded directly as the reference font.
            Typeface served = Typeface.createFromFile(new File(FontsProvider.FONTS_DIR,
                    stylish.getResources().getStringArray(R.array.family_names)[1] + ".ttf"));
            // The font arrives asynchronously from the provider, so this waits until the preview's
            // width matches.
            AppHost.pump(() -> width(preview.getTypeface()) == width(served));
            assertEquals("Aa1", ((TextView) fonts.getSelectedView()).getText().toString());
            assertEquals(width(served), width(preview.getTypeface()), 0.01f);

            stylish.findViewById(R.id.btnApply).performClick();
            shadowOf(editor).receiveResult(stylish.getIntent(), shadowOf(stylish).getResultCode(),
                    shadowOf(stylish).getResultIntent());
            // The text comes back as a sticker only after some async work, so this waits for it.
            AppHost.pump(() -> editor.stickerView.getCurrentSticker() != null);
            assertEquals(width(served), width(editor.textTypeface), 0.01f);
            // Without this, equal widths could come from both sides falling back to the default
            // font.
            assertTrue(width(Typeface.DEFAULT) != width(editor.textTypeface));
            assertTrue(countNear(photo(editor), colour, 8) > 50);

            editor.findViewById(R.id.save).performClick();
            // Save starts another activity whose ImagePath extra names the saved JPEG.
            AppHost.pump(() -> shadowOf(editor).peekNextStartedActivity() != null);
            String saved = shadowOf(editor).getNextStartedActivity().getStringExtra("ImagePath");
            // Tolerance 40 rather than 8 allows for JPEG compression shifting the text's edge
            // colours.
            assertTrue(countNear(BitmapFactory.decodeFile(saved), colour, 40) > 50);
        }
    }

    /** Clear returns nothing, blank text cancels, empty text comes back as action_enter_text. */
    @Test
    public void applyReturnsTextOnlyWhenThereIsSome() throws Exception {
        try (AppHost host = new AppHost()) {
            PhotoFrameEditorActivity editor = editor(host);
            assertNull(applyText(editor, null));
            // Blank text is returned unchanged, yet after the wait no sticker appears.
            assertEquals("   ", applyText(editor, "   ").getStringExtra("text"));
            AppHost.settle(300);
            assertNull(editor.stickerView.getCurrentSticker());

            // Empty text is replaced by the action_enter_text string, and that placeholder does
            // become a sticker.
            assertEquals(editor.getString(R.string.action_enter_text), applyText(editor, "").getStringExtra("text"));
            AppHost.pump(() -> editor.stickerView.getCurrentSticker() != null);
            assertTrue(editor.stickerView.getCurrentSticker() != null);
        }
    }

    /** The editor's colour button toasts "Select Text" with no text sticker, else recolours the selected one in its font. */
    @Test
    public void colourButtonRecoloursSelectedText() throws Exception {
        try (AppHost host = new AppHost()) {
            PhotoFrameEditorActivity editor = editor(host);
            // With no text sticker the colour button only toasts.
            editor.findViewById(R.id.btn_BackColor).performClick();
            assertEquals("Select Text", ShadowToast.getTextOfLatestToast());

            // The textColor extra is the colour the text was drawn in, used as the "before"
            // colour.
            int before = applyText(editor, "Hello", 1).getIntExtra("textColor", 0);
            AppHost.pump(() -> editor.stickerView.getCurrentSticker() != null);
            assertTrue(countNear(photo(editor), before, 8) > 50);

            editor.findViewById(R.id.btn_BackColor).performClick();
            AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
            int after = pickColour(colours, 150);
            // The two colours must differ by more than 60 in green or blue, so their tolerance-8
            // counts cannot overlap.
            assertTrue(Math.abs(Color.green(after) - Color.green(before)) > 60
                    || Math.abs(Color.blue(after) - Color.blue(before)) > 60);
            colours.findViewById(R.id.button1).performClick();
            assertTrue(countNear(photo(editor), after, 8) > 50);
            // No pixel keeps the old colour, so the whole text was recoloured, not overdrawn.
            assertEquals(0, countNear(photo(editor), before, 8));
            Typeface served = Typeface.createFromFile(new File(FontsProvider.FONTS_DIR,
                    editor.getResources().getStringArray(R.array.family_names)[1] + ".ttf"));
            // Recolouring keeps the sticker's typeface, font 1.
            assertEquals(width(served), width(((TextSticker) editor.stickerView.getCurrentSticker()).getTypeface()), 0.01f);
        }
    }

    /**
     * With the fonts provider's package removed the editor's request toasts request_failed and adds no
     * sticker. Font 3 is one no other test loads: a loaded font is served from the process's cache.
     */
    @Test
    public void missingFontsProviderToastsRequestFailed() throws Exception {
        try (AppHost host = new AppHost()) {
            PhotoFrameEditorActivity editor = editor(host);
            // With the provider's package gone, the font request cannot be served.
            shadowOf(host.app.getPackageManager()).removePackage(FontsProvider.PACKAGE);
            editor.findViewById(R.id.text).performClick();
            StylishWordActivity stylish = AppHost.next(editor, StylishWordActivity.class);
            ((Gallery) stylish.findViewById(R.id.fontGalley)).setSelection(3);
            AppHost.settle(300);
            stylish.findViewById(R.id.btnApply).performClick();
            // Clears earlier toasts so the pump waits for the one the editor shows on failure.
            ShadowToast.reset();
            shadowOf(editor).receiveResult(stylish.getIntent(), shadowOf(stylish).getResultCode(),
                    shadowOf(stylish).getResultIntent());
            AppHost.pump(() -> ShadowToast.getLatestToast() != null);
            // The toast is request_failed formatted with -1.
            assertEquals(editor.getString(R.string.request_failed, -1), ShadowToast.getTextOfLatestToast());
            assertNull(editor.stickerView.getCurrentSticker());
        }
    }

    /** Category 3 shows its 51 stickers; a tap returns 3/4.png and the editor puts that picture on the photo. */
    @Test
    public void stickerFromCategoryThreeLandsOnPhoto() throws Exception {
        try (AppHost host = new AppHost()) {
            PhotoFrameEditorActivity editor = editor(host);
            StickerForEditorActivity picker = addSticker(editor, 3, 4);
            assertEquals(51, ((GridView) picker.findViewById(R.id.gridView)).getAdapter().getCount());
            assertEquals("3/4.png", shadowOf(picker).getResultIntent().getStringExtra("imgPath"));

            editor.onBackPressed();
            // Expected image: the asset drawn over grey at its own size, as an unscaled sticker
            // should look on the grey photo.
            Bitmap asset = BitmapFactory.decodeStream(editor.getAssets().open("3/4.png"));
            Bitmap expected = Bitmap.createBitmap(asset.getWidth(), asset.getHeight(), Bitmap.Config.ARGB_8888);
            expected.eraseColor(GREY);
            new Canvas(expected).drawBitmap(asset, 0, 0, null);
            // Crops the asset-sized patch centred in the sticker view; e.g. a 400-wide view and a
            // 128-wide asset give x = (400 − 128) / 2 = 136.
            Bitmap onPhoto = Bitmap.createBitmap(photo(editor), (editor.stickerView.getWidth() - asset.getWidth()) / 2,
                    (editor.stickerView.getHeight() - asset.getHeight()) / 2, asset.getWidth(), asset.getHeight());
            // Guards that the asset is not mostly transparent, so sameAs cannot pass on grey
            // alone.
            assertTrue(countNear(expected, GREY, 6) < 900);
            assertTrue(onPhoto.sameAs(expected));
        }
    }

    /** A sticker dragged on the photo moves with the finger; its close icon removes it. */
    @Test
    public void stickerMovesAndCloseIconRemovesIt() throws Exception {
        try (AppHost host = new AppHost()) {
            PhotoFrameEditorActivity editor = editor(host);
            addSticker(editor, 3, 4);
            View stickers = editor.stickerView;
            // The sticker starts centred, so a drag from the centre grabs it.
            int cx = stickers.getWidth() / 2, cy = stickers.getHeight() / 2;
            touch(stickers, MotionEvent.ACTION_DOWN, cx, cy);
            touch(stickers, MotionEvent.ACTION_MOVE, cx - 60, cy);
            touch(stickers, MotionEvent.ACTION_UP, cx - 60, cy);
            // A 32×32 patch has 1024 pixels; all grey means the sticker left the old centre.
            assertEquals(1024, countNear(Bitmap.createBitmap(photo(editor), cx - 16, cy - 16, 32, 32), GREY, 6));
            // The patch centred on (cx − 60, cy), where the sticker moved, is mostly not grey.
            assertTrue(countNear(Bitmap.createBitmap(photo(editor), cx - 76, cy - 16, 32, 32), GREY, 6) < 900);

            // The tap lands where the test expects the moved sticker's close icon.
            touch(stickers, MotionEvent.ACTION_DOWN, cx - 76, cy - 16);
            touch(stickers, MotionEvent.ACTION_UP, cx - 76, cy - 16);
            assertNull(editor.stickerView.getCurrentSticker());
            // The patch where the sticker lay is all grey again once it is removed.
            assertEquals(1024, countNear(Bitmap.createBitmap(photo(editor), cx - 76, cy - 16, 32, 32), GREY, 6));
        }
    }
}
