/*
 * Checks that FolioApiService sends a folio's changed properties only while the folio is followed,
 * sends them once even when the folio is added twice, and accepts null folios. The anonymous
 * subclass records each update as the folio id followed by the changed JSON.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import air.com.A4gamers.glitchandroid.model.Folio;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolioApiServiceTest {
	private final List<String> _updates = new ArrayList<String>();
	/**
	 * Has no initial JSON and collects updates instead of sending them.
	 */
	private final FolioApiService _service = new FolioApiService() {
		@Override
		public String getName() {
			return "folios";
		}

		@Override
		protected JSONObject getInitJson() {
			return null;
		}

		@Override
		protected void sendFolioUpdate(JSONObject changedProperties, Folio folio) {
			_updates.add(folio.getId() + " " + changedProperties);
		}
	};

	@Test
	public void followedFoliosSendTheirChangesOnceAndNullIsTolerated() throws Exception {
		// Called before any folio is followed.
		_service.init();
		Folio folio = new Folio("f1", "One");
		assertEquals("{\"id\":\"f1\",\"title\":\"One\"}", _service.getFolioJson(folio).toString());
		folio.setTitle("unfollowed");
		_service.addFolioSignals(folio);
		_service.addFolioSignals(folio);
		folio.setTitle("Two");
		_service.removeFolioSignals(folio);
		folio.setTitle("removed");
		// Only the change made while the folio is followed is sent. The title set before the add
		// and the one set after the remove produce nothing, and the second add does not double the
		// update.
		assertEquals("[f1 {\"title\":\"Two\"}]", _updates.toString());

		_service.addFolioSignals(null);
		_service.removeFolioSignals(null);
		assertNull(_service.getFolioJson(null));
	}
}
