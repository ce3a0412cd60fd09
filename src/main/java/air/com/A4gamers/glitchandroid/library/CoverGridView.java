/*
 * Shows the library's covers as a vertical list whose rows are grids, choosing the column count
 * from measured width and orientation, with an optional entitlement banner as a list header.
 * Construction injects the services, reads spacing and banner settings, and adds the banner and a
 * spacing header before any adapter is set. setAdapter accepts only a CoverAdapter and passes it
 * the spacing; onMeasure then tells it how many columns fit. While attached, the view follows the
 * library model and toggles the banner when sign-in state changes.
 */
package air.com.A4gamers.glitchandroid.library;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.R;
import air.com.A4gamers.glitchandroid.configuration.SettingsService;
import air.com.A4gamers.glitchandroid.library.model.LibraryModel;
import air.com.A4gamers.glitchandroid.model.Orientation;
import air.com.A4gamers.glitchandroid.model.PropertyChange;
import air.com.A4gamers.glitchandroid.signal.Signal;
import air.com.A4gamers.glitchandroid.utils.AssetUtils;
import air.com.A4gamers.glitchandroid.utils.DeviceUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

import javax.inject.Inject;

public class CoverGridView extends ListView
{
    private CoverAdapter _adapter;

    @Inject DeviceUtils _deviceUtils;
    @Inject SettingsService _settingsService;
    @Inject LibraryModel _libraryModel;
    @Inject AssetUtils _assetUtils;

    /**
     * Stays null unless the banner is configured; each access is guarded by
     * entitlementBannerConfigured.
     */
    private EntitlementBannerView _entitlementBanner;
    private AttributeSet _attrs;
    private Context _context;
    /**
     * Pixels per dp along the x axis: the horizontal physical density over the 160 dpi baseline,
     * so 320 xdpi gives 2.
     */
    private float _dpiMultiplier;
    private int _verticalSpacing = 0;
    private int _horizontalSpacing = 0;
    private boolean _bannerAvailable = false;
    /**
     * Boxed so an unset setting stays null, which canShowEntitlementBanner treats like false.
     */
    private Boolean _bannerAutoHide;

    /**
     * Only sign-in changes matter. The posted task sets the visibility that the sign-in state wants
     * when it runs, and it is queued only when the wanted and actual banner states differ. When the
     * banner is not configured, both checks are false and the null _entitlementBanner is never
     * touched.
     */
    private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>()
    {
        @Override
        public void onDispatch(List<PropertyChange<LibraryModel>> changes)
        {
            for (PropertyChange<LibraryModel> change : changes)
            {
                if (change.getPropertyName().equals("isSignedIn") &&
                        canShowEntitlementBanner() != isShowingEntitlementBanner())
                {
                    // View.post queues the change on the UI thread, whatever thread dispatched the
                    // signal.
                    post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            _entitlementBanner.setVisibility(canShowEntitlementBanner() ? View.VISIBLE : View.GONE);
                        }
                    });
                }
            }
        }
    };

    public CoverGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        ((MainApplication) context.getApplicationContext()).getApplicationGraph().inject(this);
        _context = context;
        _attrs = attrs;
        processAttributes();

        _dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    public CoverGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        ((MainApplication) context.getApplicationContext()).getApplicationGraph().inject(this);
        _context = context;
        _attrs = attrs;
        processAttributes();

        _dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    /**
     * The grid follows the long-lived library model only while it is attached, so a closed or
     * recreated screen leaves no handler holding its views.
     */
    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        _libraryModel.getChangedSignal().remove(_changeHandler);
        super.onDetachedFromWindow();
    }

    private void processAttributes()
    {
        // Read once at construction, so later changes to these settings do not reach this view.
        _bannerAutoHide = _settingsService.getBoolean("AutoHideEntitlementBanner");
        _bannerAvailable = _assetUtils.evaluateBannerAvailability();
        // Spacings come from the layout's android:horizontalSpacing and android:verticalSpacing
        // attributes and default to 0 px.
        TypedArray a = _context.obtainStyledAttributes(_attrs, R.styleable.CoverGridView);
        _horizontalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_android_horizontalSpacing, 0);
        _verticalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_android_verticalSpacing, 0);

        // Headers are added here, before any adapter is set, and only after the spacing is read,
        // because the padding header's height is the vertical spacing.
        addHeaders();
        a.recycle();
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        // Any other adapter, including null, is ignored, and the current adapter stays in place.
        if (adapter instanceof CoverAdapter)
        {
            ((CoverAdapter) adapter).setSpacing(_horizontalSpacing, _verticalSpacing);
            super.setAdapter(adapter);
            _adapter = (CoverAdapter) adapter;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: 900 px at a multiplier of 2 is 450 dp, which gives 2 columns in portrait and 3
        // in landscape.
        float widthDp = getMeasuredWidth() / _dpiMultiplier;
        if (_adapter != null)
        {
            // setNumColumns redraws only when the count actually changes, so calling it on every
            // measure pass does not loop.
            if (_deviceUtils.getCurrentOrientation() == Orientation.PORTRAIT)
            {
                if (widthDp < 300)
                    _adapter.setNumColumns(1);
                else if (widthDp < 512)
                    _adapter.setNumColumns(2);
                else if (widthDp < 1024)
                    _adapter.setNumColumns(3);
                else
                    _adapter.setNumColumns(4);
            }
            else
            {
                if (widthDp < 400)
                    _adapter.setNumColumns(2);
                else if (widthDp < 500)
                    _adapter.setNumColumns(3);
                else if (widthDp < 700)
                    _adapter.setNumColumns(4);
                else if (widthDp < 1024)
                    _adapter.setNumColumns(5);
                else
                    _adapter.setNumColumns(6);
            }
        }
    }

    private void addHeaders()
    {
        addEntitlementBanner();

        // Add padding below entitlement banner/top
        View padView = new View(getContext());
        // The padding header spans the full width and is as tall as the vertical spacing; a zero
        // spacing still adds it, with no height.
        padView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                _verticalSpacing));
        addHeaderView(padView);
    }

    private void addEntitlementBanner()
    {
        if (entitlementBannerConfigured())
        {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent. The container, not the banner itself, becomes the header,
            // and the banner inside it is found by id.
            View entitlementBannerContainer = inflater.inflate(R.layout.entitlement_banner, null);
            _entitlementBanner = entitlementBannerContainer
                    .findViewById(R.id.entitlement_banner);
            // Starts hidden and is shown only when the sign-in and auto-hide rules allow it.
            _entitlementBanner.setVisibility(GONE);
            addHeaderView(entitlementBannerContainer);

            // If the banner can show, turn on visibility
            if (canShowEntitlementBanner())
                _entitlementBanner.setVisibility(VISIBLE);
        }
    }

    /**
     * This method determines if the entitlement banner can be shown. It is hidden if auto-hide is
     * configured and the library is signed in.
     */
    private boolean canShowEntitlementBanner()
    {
        // A null auto-hide setting counts as off, so a signed-in user still sees the banner; only
        // signed in with auto-hide true hides it.
        return entitlementBannerConfigured() &&
                (!_libraryModel.isSignedIn() || _bannerAutoHide == null || !_bannerAutoHide.booleanValue());
    }

    /**
     * This method determines if the entitlement banner is available and this is not the Adobe Content Viewer.
     */
    private boolean entitlementBannerConfigured()
    {
        return _bannerAvailable && !_settingsService.isAdobeContentViewer();
    }

    private boolean isShowingEntitlementBanner()
    {
        // The configured check comes first and short-circuits, so the banner field, which is null
        // when the banner is not configured, is never read.
        return entitlementBannerConfigured() && _entitlementBanner.getVisibility() != GONE;
    }
}
