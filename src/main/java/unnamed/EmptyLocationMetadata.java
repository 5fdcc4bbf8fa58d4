package unnamed;

import android.location.Location;

public final class EmptyLocationMetadata extends Callback2 {
	/**
	 * Both arguments are ignored; the location is always null.
	 */
	public EmptyLocationMetadata(Location location, Builder builder) {

	}

	@Override
	public Location getLocation() {
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		// Equal to any Callback2 that has no location, so hashCode must stay constant to match
		// equals.
		if (obj instanceof Callback2) {
			Callback2 that = (Callback2) obj;
			return (that.getLocation() == null);
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1000003;
		return h;
	}

	@Override
	public String toString() {
		return "Metadata{"
				+ "location=null"
				+ "}";
	}
}
