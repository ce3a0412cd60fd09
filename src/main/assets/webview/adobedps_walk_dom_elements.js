// dpsWalkDom(root, visit): calls visit(element) for root and each element below it, in document order.
window.dpsWalkDom = function (root, visit) {
	if (!root) return;
	visit(root);
	for (var child = root.firstElementChild; child; child = child.nextElementSibling) window.dpsWalkDom(child, visit);
};
