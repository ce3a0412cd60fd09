// Hands window.open, links with target=_blank and navto:/goto: links to the app (dpsNative.openInNewWindow).
(function () {
	function open(url) {
		var a = document.createElement('a');
		a.href = url;
		window.dpsNative.openInNewWindow(a.href);
		return null;
	}
	window.open = open;
	window.dpsWalkDom(document.body, function (el) {
		if (el.tagName === 'A' && !el.dpsNewWindow && (el.target === '_blank' || /^(navto|goto):/i.test(el.href))) {
			el.dpsNewWindow = true;
			el.addEventListener('click', function (e) {
				e.preventDefault();
				open(el.href);
			}, false);
		}
	});
})();
