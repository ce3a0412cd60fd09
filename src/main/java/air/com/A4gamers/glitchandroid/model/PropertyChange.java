/*
 * Carries only a property name; listeners compare it with names such as "title" or "isSignedIn".
 */
package air.com.A4gamers.glitchandroid.model;

/**
 * Names a property of a T that changed; a list of them is the payload of T's changed signal.
 */
public class PropertyChange<T> {
	private final String _propertyName;

	public PropertyChange(String propertyName) {
		_propertyName = propertyName;
	}

	public String getPropertyName() {
		return _propertyName;
	}
}
