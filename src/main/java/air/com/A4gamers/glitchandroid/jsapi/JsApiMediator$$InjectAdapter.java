/*
 * Supplies the ThreadUtils field of a JsApiMediator through the Dagger 1 runtime. attach resolves
 * the ThreadUtils binding from the linker, getDependencies reports it so the graph links it before
 * use, and injectMembers copies the binding's current instance into the field. attach must run
 * before injectMembers, because the binding field is null until then.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding from dagger.internal.codegen. This has not been vetted for readability, nor may the
 * implementation be changed!
 * <p>
 * Injects members declared directly on the {@code air.com.A4gamers.glitchandroid.jsapi.JsApiMediator } class.
 */
public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator> implements MembersInjector<JsApiMediator> {

  /**
   * Resolved in attach and null until linking has run.
   */
  private Binding<ThreadUtils> _threadUtils;

  public JsApiMediator$$InjectAdapter() {
    // The null provide key means this adapter can only inject an existing mediator and never
    // constructs one.
    super(null, "members/air.com.A4gamers.glitchandroid.jsapi.JsApiMediator", false, JsApiMediator.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {

	  _threadUtils = (Binding<ThreadUtils>)linker.requestBinding(
			  "air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils",
			  JsApiMediator.class);
  }

  @Override public void getDependencies(
      Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {

	  injectMembersBindings.add(_threadUtils);
  }

  @Override public void injectMembers(JsApiMediator object) {
	  // Writes the field directly, so _threadUtils must stay non-private and in this package.
	  object._threadUtils = _threadUtils.get();
  }
}
