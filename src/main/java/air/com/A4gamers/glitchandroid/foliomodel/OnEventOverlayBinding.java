/*
 * Event binding data: the event type is fixed at construction, while the action is set afterwards
 * and may stay null.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

/**
 * Binds an event of an overlay to the action it runs.
 */
public class OnEventOverlayBinding
{
	public enum Type
	{
		CLICK
	}

	public final Type type;
	public OpenLinkAction action;

	public OnEventOverlayBinding(Type type)
	{
		this.type = type;
	}
}
