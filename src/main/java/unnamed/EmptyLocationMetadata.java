package unnamed;

import android.location.Location;

public final class EmptyLocationMetadata extends OutputMetadata {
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

		// Equal to any OutputMetadata that has no location, so hashCode must stay constant to match
		// equals.
		if (obj instanceof OutputMetadata) {
			OutputMetadata that = (OutputMetadata) obj;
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
