/*
 * Pairs a button name with a millisecond time, or with an order instead.
 */
package mah.jaf.santoor.demo;

public class note {
	public long mil;
	public long order;
	public String btn;

	public note(Long millisecond, String butt) {
		mil = millisecond;
		btn = butt;

	}

	public note(Long order, String butt, int i) {
		this.order = order;
		btn = butt;

	}

}
