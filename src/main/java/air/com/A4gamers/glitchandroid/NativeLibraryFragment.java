/*
 * Shows the library as a grid of folio covers. The fragment gets its view model and preview
 * provider from the application graph. On each view creation it inflates the grid and gives it a
 * new CoverAdapter over the folios the view model reports as displayable.
 */
package air.com.A4gamers.glitchandroid;

import air.com.A4gamers.glitchandroid.library.CoverAdapter;
import air.com.A4gamers.glitchandroid.library.CoverGridView;
import air.com.A4gamers.glitchandroid.library.model.LibraryViewModel;
import air.com.A4gamers.glitchandroid.library.preview.FolioPreviewProvider;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

/**
 * The native library: a grid of the displayable folios' covers.
 */
public class NativeLibraryFragment extends Fragment {
	@Inject LibraryViewModel _libraryViewModel;
	@Inject FolioPreviewProvider _previewProvider;

	public NativeLibraryFragment() {
		// Injecting in the no-argument constructor also covers instances that Android recreates
		// itself, and fills the fields before onCreateView uses them. The class must be among
		// ApplicationModule's injects.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		CoverGridView gridView = (CoverGridView) inflater.inflate(R.layout.fragment_nativelibrary, container, false);
		gridView.setAdapter(new CoverAdapter(getActivity(), _libraryViewModel, _previewProvider, _libraryViewModel.getDisplayableFolios()));
		return gridView;
	}
}
