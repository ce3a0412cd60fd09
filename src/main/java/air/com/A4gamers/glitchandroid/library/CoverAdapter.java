/*
 * Feeds a ListView with rows of book covers, where each row is a CoverGroup showing up to
 * _numColumns folios from a flat list. The row count and each row's slice come from integer
 * arithmetic on folio positions. The column count is set from outside, and changing it triggers a
 * redraw. New lists arrive through the view model's changed signal and are swapped in on the UI
 * thread. Filtering only asks the view model to recompute its displayable folios, and the result
 * comes back through that same signal.
 */
package air.com.A4gamers.glitchandroid.library;

import air.com.A4gamers.glitchandroid.library.model.LibraryViewModel;
import air.com.A4gamers.glitchandroid.library.preview.FolioPreviewProvider;
import air.com.A4gamers.glitchandroid.library.preview.PreviewLoadPriority;
import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.signal.Signal;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.List;

/**
 * Each adapter row is one grid row: a CoverGroup holding _numColumns covers. The folio list is
 * rebound whenever the library view model signals a change while a list observes the adapter.
 */
public class CoverAdapter extends BaseAdapter implements Filterable {

    FolioPreviewProvider _previewProvider;
    private List<Folio> _folioList = null;
    private int _numColumns;
    private int _verticalSpacing;
    private int _horizontalSpacing;
    private final Activity _activity;
    /**
     * One generator shared by every CoverGroup this adapter creates, tagging preview loads as
     * being for covers in view.
     */
    private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;
    private CoverFilter _coverFilter = null;
    private LibraryViewModel _libraryViewModel;
    private final Signal.Handler<Void> _changeHandler;

    public CoverAdapter(Activity activity, final LibraryViewModel libraryViewModel, FolioPreviewProvider previewProvider, List<Folio> folioList) {
        _numColumns = 1;
        _previewProvider = previewProvider;
        _activity = activity;
        _folioList = folioList;
        _libraryViewModel = libraryViewModel;

        _changeHandler = new Signal.Handler<Void>() {
            @Override
            public void onDispatch(Void value) {
                // Runs on whatever thread dispatches the signal; setFolioList moves the swap to
                // the UI thread.
                setFolioList(libraryViewModel.getDisplayableFolios());
            }
        };

        _loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator(PreviewLoadPriority.LoadReason.IN_VIEW);
    }

    /**
     * The list observes the adapter only while it is attached to a window, and the adapter follows
     * the long-lived view model only as long, so a closed screen's activity is not kept.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        _libraryViewModel.getChangedSignal().add(_changeHandler);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        _libraryViewModel.getChangedSignal().remove(_changeHandler);
        super.unregisterDataSetObserver(observer);
    }

    public void setNumColumns(int numColumns) {
        // Zero or negative counts are ignored, and an unchanged count skips the redraw.
        if (numColumns > 0 && _numColumns != numColumns) {
            _numColumns = numColumns;
            notifyDataSetChanged();
        }
    }

    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        _verticalSpacing = verticalSpacing;
        // Only stored here: rows created afterwards use these values, while reused CoverGroups
        // keep the spacing they were built with.
        _horizontalSpacing = horizontalSpacing;
    }

    @Override
    public int getCount() {
        // Rows round up so a partial last row still shows. For example, 7 folios in 3 columns give
        // ceil(7/3.0) = 3 rows, the last holding one cover. A null list gives 0 rows.
        return (int) (_folioList == null ? 0 : Math.ceil((double) _folioList.size() / _numColumns));
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Object getItem(int row) {
        // Picks the row's slice of the flat list. Row 2 with 3 columns covers indexes 6 to 8,
        // clipped to the list size, so with 7 folios the slice is just index 6.
        int firstIndex = row * _numColumns;
        int lastIndex = Math.min(firstIndex + _numColumns, _folioList.size());
        return _folioList == null ? null : _folioList.subList(firstIndex, lastIndex);
    }

    @Override
    public long getItemId(int row) {
        // The row number doubles as the id, so ids do not follow a folio when the list changes.
        return row;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        CoverGroup coverGroup;
        // A recycled row is reused only if it was built for the current column count, so after a
        // column change every row is rebuilt.
        if (convertView instanceof CoverGroup && ((CoverGroup) convertView).getNumColumns() == _numColumns)
            coverGroup = (CoverGroup) convertView;
        else
            coverGroup = new CoverGroup(_activity, _numColumns, _horizontalSpacing, _verticalSpacing, _loadPriorityGenerator, _previewProvider);

        for (int col = 0; col < _numColumns; col++) {
            // Position in the flat list: with 3 columns, row 1, column 2 is index 5. Cells past
            // the end get a null folio, so a recycled row shows no stale cover.
            int folioIndex = row * _numColumns + col;
            CoverView coverView = coverGroup.getCoverView(col);

            if (folioIndex < _folioList.size())
                coverView.setFolio(_folioList == null ? null : _folioList.get(folioIndex));
            else
                coverView.setFolio(null);
        }

        return coverGroup;
    }

    private void setFolioList(final List<Folio> newList) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null list, or one equal to the current list, leaves the adapter untouched and
                // skips the redraw.
                if (newList == null || newList.equals(_folioList))
                    return;

                _folioList = newList;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public Filter getFilter() {
        // Created once on first request and reused for every later filter request.
        if (_coverFilter == null) {
            _coverFilter = new CoverFilter();
        }
        return _coverFilter;
    }

    private class CoverFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Android's Filter runs this on a worker thread. The new list returns through the view
            // model's changed signal rather than through FilterResults, which is why
            // publishResults does nothing.
            _libraryViewModel.updateDisplayableFolios();
            return null;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

        }
    }
}
