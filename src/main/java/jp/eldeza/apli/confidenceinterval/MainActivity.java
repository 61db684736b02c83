/*
 * Builds every screen of a small confidence-interval calculator in code and swaps between them
 * with setContentView, with no XML layout except for the list rows and the web page. Numbers are
 * typed on an on-screen keypad into g_input, validated, and appended as strings to samples. From
 * samples the main screen computes a 95% t-based interval for the mean and shows it in a dialog.
 * The list screen deletes single samples, and CSV files under the app's external
 * ConfidenceInterval folder save or reload the whole list, one value per line. The screens share
 * state through fields (samples, g_input, FileName, allCsvFiles), and any screen can return to the
 * main one by calling dspScrnMain again.
 */
package jp.eldeza.apli.confidenceinterval;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.commons.math3.distribution.TDistribution;

/**
 * Every screen is built by a method of this activity, and fields, not views, carry state between
 * screens, so rebuilding a screen keeps the data.
 */
public class MainActivity extends Activity {
	// TableRow.LayoutParams用 (MATCH_PARENT / WRAP_CONTENT)
	private static final int FP = TableRow.LayoutParams.MATCH_PARENT;
	/**
	 * Short aliases used when building TableRow.LayoutParams throughout the screen builders.
	 */
	private static final int WC = TableRow.LayoutParams.WRAP_CONTENT;
	// 表示領域の大きさを格納
	private int SCREEN_WIDTH = 0;
	/**
	 * Filled in onCreate from the default display, in pixels; SCREEN_WIDTH sizes the input field
	 * on the main screen.
	 */
	private int SCREEN_HEIGHT = 0;
	// 表示領域の中心を格納
	private int CENTER_X = 0;
	private int CENTER_Y = 0;

	// 入力データ
	private String g_input = null;

	// ウィンドウ
	private Window window = null;
	// ハンドラ
	private Handler handler = null;
	// 自分自身のActivity
	private final Activity activity = this;
	// 入力データ用のテキストビュー
	private EditText et = null;
	// アラートダイアログ
	private AlertDialog.Builder alertDialog = null;
	// ファイル一覧のArrayList
	private ArrayList<File> allCsvFiles = null;
	// 項目名入力用テキストボックス1
	private EditText etKoumokuMei1 = null;
	// 項目名入力用テキストボックス2
	private EditText etKoumokuMei2 = null;
	// Activityを表す変数
	private Activity acty = this;
	// 項目内容入力用テキストボックス
	private EditText etKoumokuNaiyou = null;
	// 新規データ生成フラグ
	private boolean newDataFlg = false;
	// ファイル書き込み用(FileOutputStream)
	private FileOutputStream fos = null;
	// ファイル書き込み用(OutputStreamWriter)
	private OutputStreamWriter osw = null;
	// ファイル書き込み用(PrintWriter)
	private PrintWriter pw = null;
	// ファイル読み込み用(FileInputStream)
	private FileInputStream fis = null;
	// ファイル読み込み用(InputStreamReader)
	private InputStreamReader isr = null;
	// ファイル読み込み用(BufferedReader)
	private BufferedReader br = null;
	// 削除対象行番号(データ登録画面)
	private int delPos = 0;
	// TextViewを複数格納
	private ArrayList<TextView> allTVs = null;
	// サンプルデータ
	private ArrayList<String> samples = new ArrayList<String>();
	// Koumokusを保存しておくArrayList
	private ArrayList<Koumoku> Koumokus = null;
	// ファイル名(データ名)を保持
	private String FileName = null;
	// 選択された行を保持
	private int selNum = 0;

	/*
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 * 
	 * 生成
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window flags and theme are applied here, before dspScrnMain first calls
		// setContentView.
		super.onCreate(savedInstanceState);

		// フルスクリーン表示対応
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Clears the flag that forces the status bar to show, then asks for fullscreen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Theme
		setTheme(android.R.style.Theme_Holo);

		// softキーボードを初期状態で表示しない設定
		Window window = this.getWindow();
		// Input reaches the field through the keypad buttons, so the soft keyboard starts hidden.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// 画面の大きさを取得
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		SCREEN_WIDTH = disp.getWidth();
		SCREEN_HEIGHT = disp.getHeight();
		// 表示領域の中心を設定
		CENTER_X = SCREEN_WIDTH / 2;
		// Integer halves of the display size; a width of 1081 gives CENTER_X 540.
		CENTER_Y = SCREEN_HEIGHT / 2;

		// ハンドラをインスタンス化
		handler = new Handler();

		// メイン画面を表示
		dspScrnMain();

	}

	/**
	 * Rebuilds the whole main screen from scratch on every call and assigns a new EditText to the
	 * field et, so every listener that reads et works on the field now shown. Samples and g_input
	 * live in fields and are not reset here, so coming back from another screen shows the same
	 * pending text and sample count.
	 */
	public void dspScrnMain() {

		// メインの TableLayout
		TableLayout mainTL = new TableLayout(this);
		mainTL.setBackgroundColor(Color.WHITE); // 背景白
		mainTL.setGravity(Gravity.CENTER); // 左右中央

		// 余白
		TableRow r0 = new TableRow(this);
		r0.setGravity(Gravity.CENTER); // 左右中央
		mainTL.addView(r0);

		// 入力データ行
		TableRow trAB = new TableRow(this);
		trAB.setGravity(Gravity.CENTER); // 左右中央
		// 左詰めでレイアウト
		TableLayout tlAB = new TableLayout(this);
		tlAB.setBackgroundColor(Color.WHITE); // 背景白
		tlAB.setGravity(Gravity.CENTER); // 左右中央

		// ABタイトル
		TableRow trA = new TableRow(this);
		// 一行あたりの列数
		trA.setGravity(Gravity.CENTER); // 左右中央
		TableRow.LayoutParams lp0 = new TableRow.LayoutParams(FP, // 横幅
				WC); // 縦幅
		lp0.span = 4; // 1 行あたりの列数
		trA.setLayoutParams(lp0);

		TextView atvAB = new TextView(this);
		atvAB.setText("サンプルデータ入力"); // データ設定
		atvAB.setGravity(Gravity.LEFT); // 左寄せで表示
		atvAB.setSingleLine(); // 1行表示
		atvAB.setBackgroundColor(Color.WHITE); // 背景白
		atvAB.setTextColor(Color.RED); // 文字色()
		atvAB.setTextSize(20); // 文字サイズ
		trA.addView(atvAB);
		tlAB.addView(trA);

		// データ表示部分
		TableRow trA1 = new TableRow(this);
		// 一行あたりの列数
		trA1.setGravity(Gravity.CENTER); // 左右中央
		TableRow.LayoutParams lp1 = new TableRow.LayoutParams(FP, // 横幅
				WC); // 縦幅
		lp1.span = 4; // 1 行あたりの列数
		trA1.setLayoutParams(lp1);

		// データ表示部分
		if (g_input == null) {
			// g_input starts as null, and the input button calls length() on it, so it must be an
			// empty string before any button can be pressed.
			g_input = "";
		}
		et = new EditText(this);
		et.setText(g_input); // 初期データ表示
		et.setGravity(Gravity.LEFT); // 左詰めで表示
		et.setSingleLine(); // 1行表示
		et.setBackgroundColor(Color.LTGRAY); // 背景灰色
		et.setTextColor(Color.BLACK); // 文字色()
		et.setTextSize(16); // 文字サイズ
		// Leaves 220 pixels of the screen width for the rest of the row.
		et.setWidth(SCREEN_WIDTH - 220); // 表示幅
		// TYPE_NULL means no keyboard edits the field; text changes only through setInput, the
		// backspace button and reset, which also keep g_input in step.
		et.setInputType(InputType.TYPE_NULL);
		trA1.addView(et);
		tlAB.addView(trA1);

		// ボタン
		TableRow trAB2 = new TableRow(this);
		// 一行あたりの列数
		trAB2.setGravity(Gravity.CENTER); // 左右中央
		TableRow.LayoutParams tlpAB = new TableRow.LayoutParams(FP, // 横幅
				WC); // 縦幅
		tlpAB.span = 1; // 1 行あたりの列数
		trAB2.setLayoutParams(tlpAB);

		// リセットボタン
		Button b1 = new Button(this);
		b1.setText("リセット");
		b1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears only the text being typed; samples already entered stay.
				g_input = "";
				et.setText(g_input);

			}
		});
		TableRow.LayoutParams bLP = new TableRow.LayoutParams(FP, WC);
		// Zero width with weight 1 gives each of the four cells in this row an equal share of its
		// width.
		bLP.weight = 1;
		bLP.width = 0;
		b1.setLayoutParams(bLP);
		trAB2.addView(b1);

		// 余白部分
		TextView mts1 = new TextView(this);
		// Blank placeholder cells keep the reset and backspace buttons at the two ends of the row.
		mts1.setText("　　"); // データ設定
		mts1.setGravity(Gravity.LEFT); // 左寄せで表示
		mts1.setSingleLine(); // 1行表示
		mts1.setBackgroundColor(Color.WHITE); // 背景白
		mts1.setTextColor(Color.RED); // 文字色(見えないようにする)
		mts1.setTextSize(20); // 文字サイズ
		bLP = new TableRow.LayoutParams(FP, WC);
		bLP.weight = 1;
		bLP.width = 0;
		mts1.setLayoutParams(bLP);
		trAB2.addView(mts1);

		// 余白部分
		TextView mts2 = new TextView(this);
		mts2.setText("　　"); // データ設定
		mts2.setGravity(Gravity.LEFT); // 左寄せで表示
		mts2.setSingleLine(); // 1行表示
		mts2.setBackgroundColor(Color.WHITE); // 背景白
		mts2.setTextColor(Color.RED); // 文字色(見えないようにする)
		mts2.setTextSize(20); // 文字サイズ
		bLP = new TableRow.LayoutParams(FP, WC);
		bLP.weight = 1;
		bLP.width = 0;
		mts2.setLayoutParams(bLP);
		trAB2.addView(mts2);

		// バックスペースボタン
		Button b4 = new Button(this);
		b4.setText("≪");
		b4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// テキストボックスの中のカーソル位置
				int pos = et.getSelectionStart();
				String sData = et.getText().toString(); // EditableからStringに変更

				// At position 0 nothing lies left of the cursor, so the press is ignored.
				// Otherwise the character before the cursor is cut out: "12.5" with the cursor at
				// 3 becomes "12" + "5" = "125", and the cursor moves to 2.
				if (pos != 0) {
					String sLeft = sData.substring(0, pos - 1); // 左側の文字を取得
					String sRight = sData.substring(pos); // 右側の文字を取得
					g_input = sLeft + sRight; // 左右を結合したものを文字列とする
					et.setText(g_input);
					et.setSelection(pos - 1); // カーソル位置を移動
				}
			}
		});
		bLP = new TableRow.LayoutParams(FP, WC);
		bLP.weight = 1;
		bLP.width = 0;
		b4.setLayoutParams(bLP);
		trAB2.addView(b4);

		tlAB.addView(trAB2);

		// 表示部分をTableLayoutに加える
		trAB.addView(tlAB);
		mainTL.addView(trAB);

		// あきらめてスペースを入れる対策
		br(mainTL);

		// CSVボタン行
		TableRow trAB5 = new TableRow(this);
		trAB5.setGravity(Gravity.CENTER); // 左右中央
		// 左詰めでレイアウト
		TableLayout tl10 = new TableLayout(this);
		tl10.setBackgroundColor(Color.WHITE); // 背景白
		tl10.setGravity(Gravity.CENTER); // 左右中央

		// ABタイトル
		TableRow tr100 = new TableRow(this);
		// 一行あたりの列数
		tr100.setGravity(Gravity.CENTER); // 左右中央
		TableRow.LayoutParams lp100 = new TableRow.LayoutParams(FP, // 横幅
				WC); // 縦幅
		lp100.span = 1; // 1 行あたりの列数
		tr100.setLayoutParams(lp100);

		// 新規データ作成ボタン(CSVファイル保存)
		Button b2 = new Button(this);
		b2.setText("CSV保存");
		b2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving needs at least one sample; otherwise a toast is shown and the name screen
				// is not opened.
				if (samples.size() == 0) {
					Toast.makeText(activity,
							"サンプルデータがありません", Toast.LENGTH_SHORT).show();
					return;
				}

				dspNewFile();
			}
		});
		TableRow.LayoutParams bLP2 = new TableRow.LayoutParams(FP, WC);
		bLP2.weight = 1;
		bLP2.width = 0;
		b2.setLayoutParams(bLP2);
		tr100.addView(b2);

		// 既存データ読込ボタン(CSVファイル読込)
		Button b3 = new Button(this);
		b3.setText("CSV読込");
		b3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// ファイル一覧を表示
				dspFileIchiran();

			}
		});
		bLP2 = new TableRow.LayoutParams(FP, WC);
		bLP2.weight = 1;
		bLP2.width = 0;
		b3.setLayoutParams(bLP2);
		tr100.addView(b3);

		// 表示部分をTableLayoutに加える
		tl10.addView(tr100);
		trAB5.addView(tl10);
		mainTL.addView(trAB5);

		// あきらめてスペースを入れる対策
		br(mainTL);

		// キー入力TableRow
		TableRow trKR = new TableRow(this);
		trKR.setGravity(Gravity.CENTER); // 左右中央
		// キー入力TableLayout
		TableLayout keyTL = new TableLayout(this);
		keyTL.setBackgroundColor(Color.WHITE); // 背景白
		keyTL.setGravity(Gravity.CENTER); // 左右中央

		/*
		 * １行目
		 */
		TableRow kt8 = new TableRow(this);
		// 一行あたりの列数
		kt8.setGravity(Gravity.CENTER); // 左右中央
		TableRow.LayoutParams lp8 = new TableRow.LayoutParams(FP, // 横幅
				WC); // 縦幅
		lp8.span = 1; // 1 行あたりの列数
		kt8.setLayoutParams(lp8);

		// １
		Button b200 = new Button(this);
		b200.setText(" １ ");
		b200.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each digit button inserts its character at the cursor through setInput, which
				// also updates g_input.
				setInput("1", et);
			}
		});
		TableRow.LayoutParams bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 1;
		bLP0.width = 0;
		b200.setLayoutParams(bLP0);
		kt8.addView(b200);

		// ２
		Button b201 = new Button(this);
		b201.setText(" ２ ");
		b201.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInput("2", et);
			}
		});
		bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 1;
		bLP0.width = 0;
		b201.setLayoutParams(bLP0);
		kt8.addView(b201);

		// ３
		Button b202 = new Button(this);
		b202.setText(" ３ ");
		b202.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInput("3", et);
			}
		});
		bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 1;
		bLP0.width = 0;
		b202.setLayoutParams(bLP0);
		kt8.addView(b202);

		// サンプル一覧ボタン
		Button b203 = new Button(this);
		b203.setText("サンプル一覧");
		b203.setTextSize(16);
		b203.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (samples.size() == 0) {
					Toast.makeText(activity,
							"サンプルデータがありません", Toast.LENGTH_SHORT).show();
					return;
				}

				// Each row is the 1-based number, eight ideographic spaces and the value, so "3.5"
				// as the first sample shows as "1" followed by the gap and "3.5".
				ArrayList<String> arS = new ArrayList<String>();

				for (int i = 0, j = 1; i < samples.size(); i++, j++) {
					arS.add(j + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000" + samples.get(i));
				}
				dspList("入力一覧", arS);

			}
		});
		bLP0 = new TableRow.LayoutParams(FP, WC);
		// Weight 2 against the three digit buttons' weight 1 gives this wider button two fifths of
		// the row.
		bLP0.weight = 2;
		bLP0.width = 0;
		b203.setLayoutParams(bLP0);
		kt8.addView(b203);

		keyTL.addView(kt8);

		/*
		 * ４−６
		 */
		TableRow kt9 = new TableRow(this);
		// 一行あたりの列数
		kt9.setGravity(Gravity.CENTER); // 左右中央
		TableRow.LayoutParams lp9 = new TableRow.LayoutParams(FP, // 横幅
				WC); // 縦幅
		lp9.span = 1; // 1 行あたりの列数
		kt9.setLayoutParams(lp9);

		// ４
		Button b210 = new Button(this);
		b210.setText(" ４ ");
		b210.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInput("4", et);
			}
		});
		bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 1;
		bLP0.width = 0;
		b210.setLayoutParams(bLP0);
		kt9.addView(b210);

		// ５
		Button b211 = new Button(this);
		b211.setText(" ５ ");
		b211.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInput("5", et);
			}
		});
		bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 1;
		bLP0.width = 0;
		b211.setLayoutParams(bLP0);
		kt9.addView(b211);

		// ６
		Button b212 = new Button(this);
		b212.setText(" ６ ");
		b212.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInput("6", et);
			}
		});
		bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 1;
		bLP0.width = 0;
		b212.setLayoutParams(bLP0);
		kt9.addView(b212);

		// 信頼区間出力ボタン
		Button b213 = new Button(this);
		b213.setText("信頼区間出力");
		b213.setTextSize(16);
		b213.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (samples.size() == 0) {
					Toast.makeText(activity,
							"サンプルデータがありません", Toast.LENGTH_SHORT).show();
					return;
				}

				// One sample gives n-1 = 0, which would divide the variance by zero and request a
				// t distribution with zero degrees of freedom, which TDistribution rejects, so at
				// least two samples are required.
				if (samples.size() == 1) {
					Toast.makeText(activity,
							"サンプルデータが足りません", Toast.LENGTH_SHORT).show();
					return;
				}

				// Held as a double so the mean and variance divisions below are floating point,
				// not integer.
				double N1 = samples.size();

				/*
				 * 平均を求める
				 */
				double wa = 0.0;

				for (int i = 0; i < N1; i++) {
					// Samples are stored as text and parsed again on each pass.
					wa += Double.parseDouble(samples.get(i));
				}
				wa /= N1;

				/*
				 * n-1 で計算、分散を求める
				 */
				double dy = 0.0;

				for (int i = 0; i < N1; i++) {
					dy += (Math.pow(Double.parseDouble(samples.get(i)) - wa, 2));
				}
				// Dividing by n-1 gives the unbiased sample variance.
				dy /= (N1 - 1);

				/*
				 * 平均値の分散
				 */
				dy /= N1;

				/*
				 * 信頼区間の幅(標準誤差 × 自由度 n-1 の t 値、n=10 なら 2.262)
				 */
				double hyoujun = new TDistribution(N1 - 1).inverseCumulativeProbability(0.975) * Math.sqrt(dy);

				/*
				 * 信頼区間
				 */
				double y1 = wa - hyoujun;
				// Continuing the 1, 2, 3 example, the interval is -0.484 to 4.484.
				double y2 = wa + hyoujun;

				String ks = "　　95％の確率で、\n　　集団全体の平均値が\n　　あると思われる範囲\n\n";

				// BigDecimal(double) takes the exact binary value, HALF_UP rounds it to three
				// decimals, and toPlainString keeps the result out of exponent notation.
				ks += "　　" + new BigDecimal(y1).setScale(3, BigDecimal.ROUND_HALF_UP).toPlainString()
						+ "　～　" + new BigDecimal(y2).setScale(3, BigDecimal.ROUND_HALF_UP).toPlainString();

				ks += "\n\n";

				alertDialog = new AlertDialog.Builder(activity);
				alertDialog.setMessage(ks);
				alertDialog.setTitle("信頼区間出力");
				// OK ボタンが押されたときの動作
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// なにもせずダイアログが消える
					}
				});

				alertDialog.show();

			}
		});
		bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 2;
		bLP0.width = 0;
		b213.setLayoutParams(bLP0);
		kt9.addView(b213);


		keyTL.addView(kt9);

		/*
		 * ７−９
		 */
		TableRow kt10 = new TableRow(this);
		// 一行あたりの列数
		kt10.setGravity(Gravity.CENTER); // 左右中央
		TableRow.LayoutParams lp10 = new TableRow.LayoutParams(FP, // 横幅
				WC); // 縦幅
		lp10.span = 1; // 1 行あたりの列数
		kt10.setLayoutParams(lp10);

		// ７
		Button b220 = new Button(this);
		b220.setText(" ７ ");
		b220.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInput("7", et);
			}
		});
		bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 1;
		bLP0.width = 0;
		b220.setLayoutParams(bLP0);
		kt10.addView(b220);

		// ８
		Button b221 = new Button(this);
		b221.setText(" ８ ");
		b221.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInput("8", et);
			}
		});
		bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 1;
		bLP0.width = 0;
		b221.setLayoutParams(bLP0);
		kt10.addView(b221);

		// ９
		Button b222 = new Button(this);
		b222.setText(" ９ ");
		b222.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInput("9", et);
			}
		});
		bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 1;
		bLP0.width = 0;
		b222.setLayoutParams(bLP0);
		kt10.addView(b222);

		// スペースのテキストビュー
		TextView t223 = new TextView(this);
		// A blank cell of weight 2 fills the slot that the wide buttons take in the other rows, so
		// the digit columns stay aligned.
		t223.setText("　");
		bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 2;
		bLP0.width = 0;
		t223.setLayoutParams(bLP0);
		kt10.addView(t223);

		keyTL.addView(kt10);

		/*
		 * ０・．・入力ボタン
		 */
		TableRow kt11 = new TableRow(this);
		// 一行あたりの列数
		kt11.setGravity(Gravity.CENTER); // 左右中央
		TableRow.LayoutParams lp11 = new TableRow.LayoutParams(FP, // 横幅
				WC); // 縦幅
		lp11.span = 1; // 1 行あたりの列数
		kt11.setLayoutParams(lp11);

		// ０
		Button b230 = new Button(this);
		b230.setText(" ０ ");
		b230.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInput("0", et);
			}
		});
		bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 1;
		bLP0.width = 0;
		b230.setLayoutParams(bLP0);
		kt11.addView(b230);

		// ．
		Button b231 = new Button(this);
		b231.setText(" ． ");
		b231.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInput(".", et);
			}
		});
		bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 1;
		bLP0.width = 0;
		b231.setLayoutParams(bLP0);
		kt11.addView(b231);

		// スペースのテキストビュー
		TextView t232 = new TextView(this);
		// Blank cell under the 3/6/9 column keeps the input button in the wide right-hand slot.
		t232.setText(" 　 ");
		bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 1;
		bLP0.width = 0;
		t232.setLayoutParams(bLP0);
		kt11.addView(t232);


		// 入力ボタン
		Button b233 = new Button(this);
		b233.setText(" 入　力 ");
		b233.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// g_input mirrors the field text, so this rejects an empty entry.
				if (g_input.length() == 0) {
					Toast.makeText(activity,
							"入力データがありません", Toast.LENGTH_SHORT).show();
					return;
				}

				// Accepts whatever Double.parseDouble accepts from the keypad's characters, such
				// as "1." or ".5"; "1.2.3" is rejected.
				if (!isNum(g_input)) {
					Toast.makeText(activity,
							"入力データが数値ではありません", Toast.LENGTH_SHORT).show();
					return;
				}

				// Appended as the typed string, and duplicates are allowed; the field is then
				// cleared for the next value.
				samples.add(g_input);
				g_input = "";
				et.setText(g_input);

			}
		});
		bLP0 = new TableRow.LayoutParams(FP, WC);
		bLP0.weight = 2;
		bLP0.width = 0;
		b233.setLayoutParams(bLP0);
		kt11.addView(b233);


		keyTL.addView(kt11);

		// テーブルレイアウトを追加
		trKR.addView(keyTL);

		mainTL.addView(trKR);

		// ビューを追加
		this.setContentView(mainTL);

	}

	/*
	 * 空白行作成
	 */
	public void br(ViewGroup _base) {
		// The empty single-line TextView still takes one line of height, which is what makes it a
		// spacer.
		TextView textViewSpace = new TextView(this);
		textViewSpace.setText(""); // 1行空白
		textViewSpace.setSingleLine(); // 1行表示
		_base.addView(textViewSpace);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Stored in the field so onPause can clear the same flag later.
		window = getWindow();
		// スリープしないで
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		// Finishing on every pause means that leaving the app destroys the activity, so samples
		// not saved to a CSV file are lost.
		super.onPause();

		// スリープ防止を解除
		window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// アクティビティーを終了
		this.finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}


	/*
	 * テンキー入力処理
	 */
	private void setInput(String view_text, EditText et) {
		//テキストボックスの中のカーソル位置
		int pos = et.getSelectionStart();
		String sStr = et.getText().toString(); // EditableからStringに変更
		String sLeft = null; // カーソル位置の左側の文字列
		String sRight = null; // カーソル位置の右側の文字列

		// sLeft is only built when there is text left of the cursor; the pos-0 branch below does
		// not use it.
		if (pos != 0) {
			sLeft = sStr.substring(0, pos);
		}

		// substring(pos) is valid when the cursor sits at the end and then yields an empty string.
		sRight = sStr.substring(pos);

		if (pos != 0) {
			g_input = sLeft + view_text + sRight; // 入力文字列を作成
			et.setText(g_input); // 入力文字列を表示
			et.setSelection(pos + 1); // カーソル位置を右にずらす
		} else {
			g_input = view_text + sStr; // 入力文字列を作成（左からの入力）
			et.setText(g_input); // 入力文字列を表示（左からの入力）
			et.setSelection(et.getText().length()); // カーソル位置を末尾に移動
		}

	}

	/*
	 * 数値かどうかのチェック
	 */
	private static boolean isNum(String data) {
		// Only NumberFormatException is caught; the one caller passes g_input, which dspScrnMain
		// has already made non-null.
		boolean ret = true;
		try {
			Double.parseDouble(data);
		} catch (NumberFormatException e) {
			ret = false;
		}
		return ret;
	}

	/*
	 * サンプルデータの表示
	 */
	private void dspList(String pTitle, final ArrayList<String> pData) {
		// Replaces the whole screen with a vertical layout holding one ListView; row 0 is a header
		// that works as the back button, and the rows after it are the entries of pData.
		final ListView listView = new ListView(this);

		// Layout
		LinearLayout layout = new LinearLayout(this);
		// Orientationをセット
		layout.setOrientation(LinearLayout.VERTICAL);
		// レイアウト内で上詰めにする
		layout.setGravity(Gravity.TOP);
		// スクロールバーを常に表示する
		layout.setScrollbarFadingEnabled(false);
		// レイアウトにListViewを追加
		layout.addView(listView);

		// すべてのデータ
		final ArrayList<String> arRows = new ArrayList<String>();

		// リストのタイトル
		arRows.add("［戻る]　　　　　" + pTitle);

		for (int i = 0; i < pData.size(); i++) {
			arRows.add(pData.get(i));
		}

		// Rows use the R.layout.listview resource, which ArrayAdapter expects to contain a
		// TextView.
		ListAdapter adapter =  new ArrayAdapter<String>(this, R.layout.listview, arRows);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int rnum,
					long id) {

				// 戻るが押された
				if (rnum == 0) {
					// Rebuilds the main screen; samples and g_input are kept, since they live in
					// fields.
					dspScrnMain(); // メインに戻る
				} else {
					// リスト数字(0スタートの配列数字)を格納
					selNum = rnum - 1;

					alertDialog = new AlertDialog.Builder(activity);
					alertDialog.setTitle("サンプルデータ削除");
					// OK ボタンが押されたときの動作
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// The int argument picks ArrayList.remove by index, not by value.
							samples.remove(selNum); // 指定の行を削除

							// With nothing left to list, the toast is shown and the main screen
							// comes back in place of an empty list.
							if (samples.size() == 0) {
								Toast.makeText(activity,
										"サンプルデータがありません", Toast.LENGTH_SHORT).show();
								dspScrnMain();
								return;
							}

							// 一覧を表示
							ArrayList<String> arS = new ArrayList<String>();

							for (int i = 0, j = 1; i < samples.size(); i++, j++) {
								arS.add(j + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000" + samples.get(i));
							}
							// Rebuilds the list screen so the numbers and the header offset match
							// the shortened samples.
							dspList("入力一覧", arS);

						}
					});
					alertDialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// CANCEL ボタンが押されたときの動作
						}
					});

					alertDialog.show();
				}

			}

		});

		// ビューを追加
		this.setContentView(layout);

	}

	/*
	 * すべてのcsvファイルを取得
	 */
	private void searchAllCsvFiles(File directory) {
		// Walks the tree depth first, adding every regular file whose lowercase name ends in "csv"
		// to allCsvFiles. If the path is missing, isDirectory is false, and the folder name does
		// not end in "csv", so nothing is added.
		if (directory.isDirectory()) {
			File[] files = directory.listFiles();

			// listFiles returns null when the folder cannot be read, so that folder is skipped.
			if (files == null) return;

			for (File file : files) {
				// 再帰（中もcheck)
				searchAllCsvFiles(file);
			}
		} else {
			if (directory.getName().toLowerCase().endsWith("csv")) {
				// csvをList格納
				allCsvFiles.add(directory);
			}
		}
	}

	/*
	 * ファイル一覧を表示
	 */
	private void dspFileIchiran() {
		// csvファイルをすべて取得
		FileIchiranArrayAdapter listAdapter = new FileIchiranArrayAdapter(this, R.layout.listview_f);
		// A new list on each call, so the indices the adapter and the delete dialog use always
		// refer to this scan.
		allCsvFiles = new ArrayList<File>();

		// 先頭はタイトル行用
		allCsvFiles.add(null);
		searchAllCsvFiles(getDir()); // 再帰的に取得

		// ArrayAdapterにadd()
		for (int i = 0; i < allCsvFiles.size(); i++) {
			// Each file is passed through the adapter's add override, which calls
			// ArrayAdapter.add.
			listAdapter.add(allCsvFiles.get(i));
		}

		// ListViewを作成
		ListView listView = new ListView(this);
		// アダプタを設定
		listView.setAdapter(listAdapter);
		this.setContentView(listView);

	}

	/*
	 * 新規ファイル作成
	 */
	private void dspNewFile() {

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView t1 = new TextView(this);
		t1.setText("新規ファイル名");

		// Pre-filled with FileName, which a load or a previous save sets, so saving again writes
		// to the same file by default.
		etKoumokuMei1 = new EditText(this);
		etKoumokuMei1.setMaxLines(1); // 一行表示
		etKoumokuMei1.setInputType(InputType.TYPE_CLASS_TEXT); // テキスト入力
		etKoumokuMei1.setText(FileName);

		// 消去ボタンを表示
		Button btnClear = new Button(this);
		btnClear.setText("消去");
		btnClear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears only the name field; FileName itself changes when save is pressed.
				etKoumokuMei1.setText("");

			}
		});

		// テキストと消去ボタンを横に並べる
		TableLayout tl = new TableLayout(this);
		tl.setGravity(Gravity.CENTER);
		TableRow tr = new TableRow(this);
		tr.addView(t1);
		tr.addView(btnClear);
		tl.addView(tr);
		ll.addView(tl);

		// テキスト入力欄
		ll.addView(etKoumokuMei1);

		// 戻るボタン
		Button btnBack = new Button(this);
		btnBack.setText("戻　る");
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dspScrnMain();
			}
		});

		// 保存ボタン
		Button btnSave = new Button(this);
		btnSave.setText("保　存");
		btnSave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// ファイル名
				// The typed text is used as the file name as it stands; an empty field gives a
				// file named only ".csv".
				FileName = etKoumokuMei1.getText().toString();

				// ファイルの書き出し
				try {
					// FileOutputStream
					fos = new FileOutputStream(getPath(), false);
					// OutputStreamWriter
					osw = new OutputStreamWriter(fos, "UTF-8");
					// PrintWriter
					PrintWriter pw = new PrintWriter(osw);

					// 書き込みデータ作成
					StringBuffer sb = new StringBuffer();

					// One sample per line, with no header, which is the same format readDataFile
					// reads back line by line.
					for (int i = 0; i < samples.size(); i++) {
						sb.append(samples.get(i) + "\n");
					}
					pw.append(sb);
					pw.close();
					osw.close();
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();

					// ついでに閉じておく
					if (pw != null) {
						pw.close();
					}
					if (osw != null) {
						try {
							osw.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
					// エラーメッセージ表示
					Toast.makeText(acty,
							"ファイル保存に失敗しました",
							Toast.LENGTH_LONG).show();

					// ファイル一覧を表示
					dspFileIchiran();
					return;
				}
				Toast.makeText(acty, "保存しました",
						Toast.LENGTH_LONG).show();

				// メインに戻る
				dspScrnMain();
			}
		});

		// 戻ると保存ボタンを横に並べる
		tl = new TableLayout(this);
		tl.setGravity(Gravity.CENTER);
		tr = new TableRow(this);
		tr.addView(btnBack);
		tr.addView(btnSave);
		tl.addView(tr);
		ll.addView(tl);

		// ビューを追加
		this.setContentView(ll);



	}

	/*
	 * データファイル書き込み処理(チェック・項目名・項目内容を書き込む)
	 */
	private void writeDataFile() {
		try {
			/*
			 * カンマ(,)が入っていないかのチェック
			 */
			for (int i = 1; i < Koumokus.size(); i++) {
				// 処理対象データ
				Koumoku w = Koumokus.get(i);

				// 項目名が存在する
				if (w.getKoumokuMei() != null) {
					// カンマ(,)が含まれている
					if (w.getKoumokuMei().indexOf(",") != -1) {
						throw new Exception(); // カンマ(,)が含まれている
					}
				}

				// 項目内容が存在する
				if (w.getKoumokuNaiyou() != null) {
					// カンマ(,)が含まれている
					if (w.getKoumokuNaiyou().indexOf(",") != -1) {
						throw new Exception(); // カンマ(,)が含まれている
					}
				}
			}

			// FileOutputStream
			fos = new FileOutputStream(getPath(), false);
			// OutputStreamWriter
			osw = new OutputStreamWriter(fos, "UTF-8");
			// PrintWriter
			pw = new PrintWriter(osw);

			// 書き込みデータ作成
			for (int i = 1; i < Koumokus.size(); i++) {
				// 処理対象データ
				Koumoku w = Koumokus.get(i);

				// Each row ends with a comma before the newline, so a row has three values and a
				// trailing separator.
				pw.append(w.getCheck() + "," + w.getKoumokuMei() + "," + w.getKoumokuNaiyou() + "," + "\n");

			}
			pw.close();
			osw.close();
			fos.close();

		} catch (Exception e) {
			e.printStackTrace();

			// ついでに閉じておく
			if (pw != null) {
				pw.close();
			}
			if (osw != null) {
				try {
					osw.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			// エラーメッセージ表示
			Toast.makeText(acty,
					"ファイル書き込みに失敗しました(半角カンマ(,)が入っていないか確認してください)",
					Toast.LENGTH_LONG).show();
		}

	}

	/*
	 * データファイル読み込み処理
	 */
	private void readDataFile(int i) {

		// Reads the file at index i of allCsvFiles, the list from the last scan, into samples, one
		// line per sample with no parsing. Blank lines become empty samples.
		try {
			// FileInputStream
			fis = new FileInputStream(allCsvFiles.get(i));

			// InputStreamReader
			isr = new InputStreamReader(fis, "UTF-8");
			// BufferedReader
			br = new BufferedReader(isr);

			// 読み込み文字行
			String line = null;
			// samples is replaced before reading starts, so a read that fails partway leaves the
			// lines read so far in samples.
			samples = new ArrayList<String>(); // ArrayList再生成

			while ((line = br.readLine()) != null) {
				samples.add(line);
			}
			br.close();
			isr.close();
			fis.close();

			// 読込完了
			dspScrnMain();
		} catch (Exception e) {
			Toast.makeText(acty,
					"ファイル読み込みに失敗しました",
					Toast.LENGTH_LONG).show();
			Koumokus = null; // 配列なし
			e.printStackTrace();

			// ついでに閉じとく
			if (br != null) {
				try {
					br.close();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			if (isr != null) {
				try {
					isr.close();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

		}

	}

	/*
	 * 保存先パス用処理
	 *
	 * ConfidenceIntervalフォルダが無ければ作成し、保存ファイルのパスを返す
	 */
	private File getPath() {
		// Apicationのファイルのディレクトリ取得
		String path = getExternalFilesDir(null).getPath()
				+ "/ConfidenceInterval"; // ディレクトリのみの名前
		File fileCheck = new File(path);

		// mkdir creates only the last folder; its parent is the app folder returned by
		// getExternalFilesDir.
		if (!fileCheck.exists()) {
			// ディレクトリ無いので作る処理
			fileCheck.mkdir(); // ディレクトリ作成
		}

		path = getExternalFilesDir(null).getPath() + "/ConfidenceInterval/"
				+ FileName + ".csv";
		return new File(path);
	}

	/*
	 * 保存先パス用処理（ディレクトリのみ)
	 *
	 */
	private File getDir() {
		// Apicationのファイルのディレクトリ取得
		String path = getExternalFilesDir(null).getPath()
				+ "/ConfidenceInterval"; // ディレクトリのみの名前
		// Returns the folder without creating it; searchAllCsvFiles then finds nothing if the
		// folder is missing.
		return new File(path);
	}


	/*
	 * 削除確認
	 */
	private void dspDialogDelFile(int pos) {
		// The position is kept in a field, and the OK listener copies it into its own pos when it
		// is created, so each dialog deletes the row it was opened for.
		delPos = pos;

		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);

		builder.setTitle("削除確認");
		builder.setMessage("削除します。\nよろしいですか？");
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					private int pos = delPos;

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// OKが押された

						// ファイル削除
						allCsvFiles.remove(pos).delete();

						// ファイル一覧を作り直す
						dspFileIchiran();
					}
				});
		builder.setNegativeButton("キャンセル",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// なにもせずダイアログが消える

					}
				});
		builder.show();
	}


	/*
	 * メニュー
	 *
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item IDs 1 and 2 are the cases matched in onOptionsItemSelected.
		menu.add(Menu.NONE, 1, Menu.NONE, "プライバシーポリシー"); // add(グループID, 識別子（メニューID）, 表示順番, 表示名称)
		menu.add(Menu.NONE, 2, Menu.NONE, "Example Apps Home Page"); // add(グループID, 識別子（メニューID）, 表示順番, 表示名称)
		return true;
	}

	/*
	 * メニューを選んだときに呼ばれる
	 *
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 選択されたメニューで処理を選択
		switch (item.getItemId()) {
		case 1:
			// プライバシーポリシー
			setContentView(R.layout.main);
			WebView webView = findViewById(R.id.webview);
			webView.loadUrl("https://apps.example/android_appli/ex/privacy_policy.html");
			break;
		case 2:
			// ホームページ
			setContentView(R.layout.main);
			webView = findViewById(R.id.webview);
			// JavaScript is switched on only for the home page, not for the privacy page.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadUrl("https://apps.example/home/");
			break;
		}
		return true;
	}

	/*
	 * メニューが表示される直前に呼ばれる
	 *
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is shown unchanged each time it opens.
		return true;
	}


	/*
	 * ファイル一覧用ArrayAdapter
	 */
	private class FileIchiranArrayAdapter extends ArrayAdapter<File> {
		private LayoutInflater inflater;
		private int layout;
		/**
		 * Holds the current position so each new listener can copy it into its own pos field when
		 * it is created.
		 */
		private int selFileNum = 0;

		/*
		 * コンストラクタ
		 *
		 * @param context
		 *
		 * @param layout 自分で用意したレイアウトXMLのID
		 */
		public FileIchiranArrayAdapter(Context context, int layout) {

			super(context, layout);

			// LayoutInflaterを取得
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			this.layout = layout;

		}

		/*
		 * (非 Javadoc)
		 *
		 * @see android.widget.ArrayAdapter#getView(int, android.view.View,
		 * android.view.ViewGroup)
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 親要素から子要素を作成
			if (convertView == null) {
				// Recycled row views come back in convertView and are reused, so each branch below
				// sets the state of every button it depends on.
				convertView = inflater.inflate(layout, null);
			}

			if (position == 0) {
				// タイトル行

				convertView.findViewById(R.id.btnFileDel).setEnabled(false);
				// The title row has no file, so delete is disabled and hidden.
				convertView.findViewById(R.id.btnFileDel).setVisibility(View.INVISIBLE);
				((TextView)convertView.findViewById(R.id.tvFileName)).setText("《CSVファイル一覧》");
				((TextView)convertView.findViewById(R.id.tvFileName)).setGravity(Gravity.CENTER);

				// ファイル作成ボタン(戻るボタンとして使用)
				((Button)convertView.findViewById(R.id.btnFileMake)).setText("戻る");
				convertView.findViewById(R.id.btnFileMake).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						// 戻る
						dspScrnMain();
					}
				});


				// 戻るボタン
				convertView.findViewById(R.id.btnRet).setEnabled(false);
				convertView.findViewById(R.id.btnRet).setVisibility(View.INVISIBLE);

			} else {
				// Copied into each listener's pos field below, so a tap acts on this row even
				// after the same view is recycled for another position.
				selFileNum = position;

				// ファイル削除ボタン
				((Button)convertView.findViewById(R.id.btnFileDel)).setText("削除");
				convertView.findViewById(R.id.btnFileDel).setOnClickListener(new OnClickListener() {
					private int pos = selFileNum;

					@Override
					public void onClick(View view) {
						// 削除
						dspDialogDelFile(pos);
					}
				});

				// 表示するデータを取り出す。

				((TextView)convertView.findViewById(R.id.tvFileName)).setGravity(Gravity.LEFT);
				((TextView)convertView.findViewById(R.id.tvFileName)).setText("  " + allCsvFiles.get(position).getName());
				((TextView)convertView.findViewById(R.id.tvFileName)).setTextSize(20);
				convertView.findViewById(R.id.tvFileName).setOnClickListener(new OnClickListener() {
					private int pos = selFileNum;

					@Override
					public void onClick(View view) {
						// ファイル名から拡張子を除いて保持
						FileName = allCsvFiles.get(pos).getName()
								.substring(0, allCsvFiles.get(pos).getName().indexOf(".csv"));

						// データ読み込み
						readDataFile(pos);

					}
				});

				// ファイル作成ボタン
				convertView.findViewById(R.id.btnFileMake).setEnabled(false);
				// Outside the title row the make and return buttons are disabled and hidden,
				// leaving the name and delete button.
				convertView.findViewById(R.id.btnFileMake).setVisibility(View.INVISIBLE);

				// 戻るボタン
				convertView.findViewById(R.id.btnRet).setEnabled(false);
				convertView.findViewById(R.id.btnRet).setVisibility(View.INVISIBLE);

			}

			return convertView;
		}

		/*
		 * (非 Javadoc)
		 *
		 * @see android.widget.ArrayAdapter#add(java.lang.Object)
		 */
		@Override
		public void add(File object) {
			// Passes straight to ArrayAdapter.add, which appends the item, a null title
			// placeholder included.
			super.add(object);
		}
	}
}
