// Reports each touch event to the app (dpsNative.jsEvent) with whether the page consumed it.
// On API 15 a touch the page left alone counts as consumed when the web view can scroll the page.
(function () {
	if (window.dpsEventBridge) return;
	window.dpsEventBridge = true;
	var isApi15 = VALUE_FROM_JAVA__IS_API_15, startX = 0, startY = 0;
	function report(e) {
		var t = e.changedTouches[0], x = Math.round(t.clientX), y = Math.round(t.clientY);
		if (e.type === 'touchstart') { startX = x; startY = y; }
		var consumed = e.defaultPrevented;
		if (isApi15 && !consumed) {
			var page = document.documentElement, ratio = window.devicePixelRatio || 1;
			consumed = window.dpsNative.api15CanScroll(x, y, Math.round(page.scrollWidth * ratio), Math.round(page.scrollHeight * ratio));
		}
		window.dpsNative.jsEvent(e.type, x, y, x - startX, y - startY, consumed);
	}
	['touchstart', 'touchmove', 'touchend', 'touchcancel'].forEach(function (type) {
		window.addEventListener(type, report, false);
	});
})();
