/*
 * An immutable record holding a check flag and two strings, all set once by the constructor and
 * only read back through the getters.
 */
package jp.eldeza.apli.confidenceinterval;

/*
 * 項目(チェック・項目名・項目内容)
 */
public class Koumoku {
	// チェック
	private boolean check;
	// 項目名
	private String koumokuMei;
	// 項目内容
	private String koumokuNaiyou;

	public Koumoku(boolean check, String koumokuMei, String koumokuNaiyou) {
		this.check = check;
		this.koumokuMei = koumokuMei;
		this.koumokuNaiyou = koumokuNaiyou;
	}

	public boolean getCheck() {
		return check;
	}

	public String getKoumokuMei() {
		return koumokuMei;
	}

	public String getKoumokuNaiyou() {
		return koumokuNaiyou;
	}
}
