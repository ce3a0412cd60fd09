// Page side of the JS API bridge, injected when a page starts loading. The native side answers
// through dpsBridge.input(messages, callback); a page's API takes them with dpsBridge.listen(fn)
// and sends its events and actions with dpsBridge.out(json).
(function () {
	if (window.dpsBridge) return;
	var listeners = [], pending = [];
	window.dpsBridge = {
		input: function (messages, callback) {
			if (!listeners.length) pending.push([messages, callback]);
			for (var i = 0; i < listeners.length; i++) listeners[i](messages, callback);
		},
		listen: function (fn) {
			listeners.push(fn);
			while (pending.length) fn.apply(null, pending.shift());
		},
		out: function (json) {
			if (window.dpsJsApi) window.dpsJsApi.out(typeof json === 'string' ? json : JSON.stringify(json));
		}
	};
	window.dpsBridge.out({event: {type: 'BridgeInitialized', bridgeLocation: 'window.dpsBridge'}});
})();
