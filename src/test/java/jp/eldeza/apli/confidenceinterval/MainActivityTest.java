/*
 * Drives MainActivity under Robolectric through its on-screen keys, list rows and dialog buttons,
 * then checks the input field, toasts, dialogs, CSV files and window flags. Each test gets a fresh
 * resumed activity from start(). The view helpers walk the content tree depth-first and match
 * trimmed labels, so keys are found by their full-width text. Confirming a dialog clicks its
 * positive button and then drains the main looper, so the queued work is done before the asserts
 * run.
 */
package jp.eldeza.apli.confidenceinterval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/*
 * Each test starts MainActivity as the launcher would and taps its real keys, rows and dialog buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Kept beside the activity so a test can drive lifecycle steps, as screenKeptOnUntilPause does
	 * with pause().
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	// The first view below the content root that is of the given type and, if text is given, shows it.
	private <T extends View> T find(View v, Class<T> type, String text) {
		// The node itself is checked before its children, so the first match in tree order wins;
		// the TextView cast means text may only be given with TextView types.
		if (type.isInstance(v) && (text == null || ((TextView)v).getText().toString().trim().equals(text))) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++) {
				T found = find(((ViewGroup)v).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private <T extends View> T find(Class<T> type, String text) {
		// The search starts at the activity's content root, so views inside dialog windows are
		// never found by this helper.
		return find(activity.findViewById(android.R.id.content), type, text);
	}

	private void tap(String... keys) {
		for (String key : keys) {
			TextView v = find(TextView.class, key);
			assertNotNull("no key " + key, v);
			v.performClick();
		}
	}

	private EditText field() {
		// This is the first EditText in tree order: the number field on the main screen, or the
		// file-name field on the save screen.
		return find(EditText.class, null);
	}

	private void addSamples(String... values) {
		for (String value : values) {
			for (char c : value.toCharArray()) {
				// Each ASCII digit is shifted to its full-width key label, for example '7' - '0' +
				// '０' gives '７', and '.' maps to '．'; only digits and dots are handled.
				tap(c == '.' ? "．" : String.valueOf((char)(c - '0' + '０')));
			}
			tap("入　力");
		}
	}

	private AlertDialog dialog() {
		return (AlertDialog)ShadowAlertDialog.getLatestDialog();
	}

	private void ok() {
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the tasks the click posted, so the list and toast reflect the deletion
		// before the next assert.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private File csvDir() {
		return new File(activity.getExternalFilesDir(null), "ConfidenceInterval");
	}

	@Test
	public void startShowsMainScreen() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("", field().getText().toString());
		for (String key : new String[] {"リセット", "≪", "CSV保存", "CSV読込", "０", "９", "．", "サンプル一覧", "信頼区間出力", "入　力"}) {
			assertNotNull(key, find(TextView.class, key));
		}
	}

	@Test
	public void keysTypeAtCursorBackspaceAndReset() {
		tap("１", "２", "３");
		assertEquals("123", field().getText().toString());
		field().setSelection(2);
		tap("≪");
		assertEquals("13", field().getText().toString());
		tap("．");
		assertEquals("1.3", field().getText().toString());
		// at the start the key goes in front and the cursor to the end; ≪ there deletes nothing
		field().setSelection(0);
		tap("≪", "５", "６");
		assertEquals("51.36", field().getText().toString());
		tap("リセット");
		assertEquals("", field().getText().toString());
	}

	@Test
	public void inputAddsOnlyNumbers() {
		tap("入　力");
		assertEquals("入力データがありません", toast());
		tap("１", "．", "２", "．", "３", "入　力");
		assertEquals("入力データが数値ではありません", toast());
		// A rejected entry stays in the field instead of being cleared.
		assertEquals("1.2.3", field().getText().toString());
		tap("サンプル一覧");
		assertEquals("サンプルデータがありません", toast());

		tap("リセット");
		addSamples("7");
		assertEquals("", field().getText().toString());
		tap("サンプル一覧");
		ListView list = find(ListView.class, null);
		// One sample gives two rows: row 0 is a return row (see sampleListDeletesRows) and row 1
		// ends with the sample value.
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(list.getAdapter().getItem(1).toString().endsWith("7"));
	}

	@Test
	public void confidenceInterval() {
		tap("信頼区間出力");
		assertEquals("サンプルデータがありません", toast());
		addSamples("10");
		tap("信頼区間出力");
		assertEquals("サンプルデータが足りません", toast());
		// With only one sample, no result dialog is shown.
		assertNull(ShadowAlertDialog.getLatestDialog());

		addSamples("12", "14.5", "9");
		tap("信頼区間出力");
		// The samples 10, 12, 14.5 and 9 have a mean of 11.375 and a standard error of about
		// 1.214. The bounds are the mean ± 3.864, which is 3.182 standard errors, the two-sided
		// 95% t value for 3 degrees of freedom.
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("7.511　～　15.239"));
	}

	@Test
	public void sampleListDeletesRows() {
		addSamples("3", "5");
		tap("サンプル一覧");
		// Clicking row 0 leaves the list and returns to the input screen.
		find(ListView.class, null).performItemClick(null, 0, 0);
		assertNotNull(find(TextView.class, "入　力"));

		tap("サンプル一覧");
		find(ListView.class, null).performItemClick(null, 2, 2);
		assertEquals("サンプルデータ削除", shadowOf(dialog()).getTitle().toString());
		ok();
		ListView list = find(ListView.class, null);
		assertEquals(2, list.getAdapter().getCount());
		// After sample 5 is deleted, row 1 shows the row number 1, eight ideographic spaces and
		// the remaining value 3.
		assertEquals("1\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u30003", list.getAdapter().getItem(1));

		list.performItemClick(null, 1, 1);
		ok();
		// Deleting the last sample reports that there is no data and goes back to the input
		// screen.
		assertEquals("サンプルデータがありません", toast());
		assertNotNull(find(TextView.class, "入　力"));
	}

	@Test
	public void saveCsv() throws Exception {
		tap("CSV保存");
		assertEquals("サンプルデータがありません", toast());

		addSamples("4", "2.5");
		tap("CSV保存");
		find(EditText.class, null).setText("data");
		tap("保　存");
		assertEquals("保存しました", toast());
		// The name is typed without an extension and saved as data.csv, with one value per line
		// and a trailing newline; 4 is written as "4", not "4.0".
		assertEquals("4\n2.5\n", new String(Files.readAllBytes(new File(csvDir(), "data.csv").toPath()), StandardCharsets.UTF_8));
		assertNotNull(find(TextView.class, "入　力"));
	}

	private ListView fileList() throws Exception {
		csvDir().mkdirs();
		Files.write(new File(csvDir(), "d.csv").toPath(), "1\n2\n3\n4\n".getBytes(StandardCharsets.UTF_8));
		tap("CSV読込");
		ListView list = find(ListView.class, null);
		// Row 0 carries the back button and row 1 the single file.
		assertEquals(2, list.getAdapter().getCount());
		return list;
	}

	@Test
	public void loadCsv() throws Exception {
		ListView list = fileList();
		// getView builds the row directly, so buttons inside it can be clicked without a layout
		// pass.
		TextView back = (TextView)list.getAdapter().getView(0, null, list).findViewById(R.id.btnFileMake);
		assertEquals("戻る", back.getText().toString());
		back.performClick();
		assertNotNull(find(TextView.class, "入　力"));

		addSamples("9");
		list = fileList();
		TextView name = (TextView)list.getAdapter().getView(1, null, list).findViewById(R.id.tvFileName);
		assertEquals("d.csv", name.getText().toString().trim());
		name.performClick();
		tap("信頼区間出力");
		// These bounds match the file's samples 1 to 4 alone: a mean of 2.5 ± 3.182 × 0.6455. So
		// loading replaced the typed 9 instead of adding to it.
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("0.446　～　4.554"));
		dialog().dismiss();
		tap("CSV保存");
		// The save field is prefilled with the loaded file's name without ".csv".
		assertEquals("d", find(EditText.class, null).getText().toString());
	}

	@Test
	public void deleteCsv() throws Exception {
		ListView list = fileList();
		list.getAdapter().getView(1, null, list).findViewById(R.id.btnFileDel).performClick();
		assertEquals("削除確認", shadowOf(dialog()).getTitle().toString());
		ok();
		assertFalse(new File(csvDir(), "d.csv").exists());
		// Only the back row is left after the deletion.
		assertEquals(1, find(ListView.class, null).getAdapter().getCount());
	}

	@Test
	public void menuOpensWebPages() {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// The ids 1 and 2 must match the items that onCreateOptionsMenu adds; each selection loads
		// a page into R.id.webview.
		activity.onOptionsItemSelected(menu.findItem(1));
		WebView web = activity.findViewById(R.id.webview);
		assertEquals("https://apps.example/android_appli/ex/privacy_policy.html", shadowOf(web).getLastLoadedUrl());

		activity.onOptionsItemSelected(menu.findItem(2));
		web = activity.findViewById(R.id.webview);
		assertEquals("https://apps.example/home/", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void screenKeptOnUntilPause() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		controller.pause();
		// Pausing clears the keep-screen-on flag and also finishes the activity.
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertTrue(activity.isFinishing());
	}
}
