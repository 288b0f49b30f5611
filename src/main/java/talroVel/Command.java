/*
 * Builds and reads a '#'-delimited string: the default constructor starts with "#", and each add
 * appends a value followed by '#', so the first field added is the type and later ones are
 * parameters. Fields are found by counting '#', so a value containing '#' shifts every later
 * field. Example: "#move#3#4.5#" gives type "move", parameter 0 "3" and parameter 1 "4.5".
 */
package talroVel;

public class Command {
	private String _string;

	public Command() {
		_string = "#";
	}

	/**
	 * The string must already follow the layout above, such as another Command's toString.
	 */
	public Command(String copy) {
		_string = copy;
	}

	public void add(boolean parameter) {
		_string += Boolean.toString(parameter);
		_string += "#";
	}

	public void add(String parameter) {
		_string += parameter;
		_string += "#";
	}

	public void add(int parameter) {
		_string += Integer.toString(parameter);
		_string += "#";
	}

	public void add(float parameter) {
		_string += Float.toString(parameter);
		_string += "#";
	}

	public void add(long parameter) {
		_string += Long.toString(parameter);
		_string += "#";
	}

	public void add(double parameter) {
		_string += Double.toString(parameter);
		_string += "#";
	}

	public String getType() {
		int j = _string.indexOf('#', 0);
		j++;
		int k = _string.indexOf('#', j);
		return _string.substring(j, k);
	}

	public String getParameter(int index) {
		int j = 0;
		// Runs index + 2 times, skipping the leading '#' and the type; for index 0 in
		// "#move#3#4.5#" j ends at 6 and k at 7, giving "3". An index past the last field makes
		// indexOf return -1 and substring throw.
		for (int i = -2; i < index; i++) {
			j = _string.indexOf('#', j);
			j += 1;
		}
		int k = _string.indexOf('#', j);
		return _string.substring(j, k);
	}
	
	public boolean getParameterToBoolean(int index){
		int j = 0;
		for (int i = -2; i < index; i++) {
			j = _string.indexOf('#', j);
			j += 1;
		}
		int k = _string.indexOf('#', j);
		// Boolean.valueOf yields false for any text other than "true" in any case, while the
		// numeric getters below throw NumberFormatException on malformed text.
		return Boolean.valueOf(_string.substring(j, k));
	}

	public int getParameterToInt(int index) {
		int j = 0;
		for (int i = -2; i < index; i++) {
			j = _string.indexOf('#', j);
			j += 1;
		}
		int k = _string.indexOf('#', j);
		return Integer.valueOf(_string.substring(j, k));
	}

	public long getParameterToLong(int index) {
		int j = 0;
		for (int i = -2; i < index; i++) {
			j = _string.indexOf('#', j);
			j += 1;
		}
		int k = _string.indexOf('#', j);
		return Long.valueOf(_string.substring(j, k));
	}

	public float getParameterToFloat(int index) {
		int j = 0;
		for (int i = -2; i < index; i++) {
			j = _string.indexOf('#', j);
			j += 1;
		}
		int k = _string.indexOf('#', j);
		return Float.valueOf(_string.substring(j, k));
	}

	public double getParameterToDouble(int index) {
		int j = 0;
		for (int i = -2; i < index; i++) {
			j = _string.indexOf('#', j);
			j += 1;
		}
		int k = _string.indexOf('#', j);
		return Double.valueOf(_string.substring(j, k));
	}

	public final String toString() {
		return _string;
	}
}
