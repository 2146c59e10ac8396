// The STB objects (gSTB, stbWindowMgr, ...) are added by the browser under their names. What the
// portal reads and sets as a property x of them, the objects give by GETTER_x and SETTER_x; each
// object is replaced by one that has those properties and passes its other calls on.
(function () {
    var names = ['gSTB', 'stbWindowMgr', 'stbDownloadManager', 'stbPlayer', 'stbLayer'];
    function call(target, key) {
        return function () {
            return target[key].apply(target, arguments);
        };
    }
    function wrap(target) {
        var object = {};
        var keys = [];
        for (var key in target) {
            keys.push(key);
        }
        keys.forEach(function (key) {
            var getter = /^GETTER_(.+)$/.exec(key);
            var setter = /^SETTER_(.+)$/.exec(key);
            var name = getter ? getter[1] : setter ? setter[1] : null;
            if (name === null) {
                object[key] = call(target, key);
            } else if (!Object.prototype.hasOwnProperty.call(object, name)) {
                Object.defineProperty(object, name, {
                    enumerable: true,
                    get: function () {
                        return typeof target['GETTER_' + name] === 'function' ? target['GETTER_' + name]() : undefined;
                    },
                    set: function (value) {
                        if (typeof target['SETTER_' + name] === 'function') {
                            target['SETTER_' + name](value);
                        }
                    }
                });
            }
        });
        return object;
    }
    names.forEach(function (name) {
        if (typeof window[name] === 'object' && window[name] !== null) {
            window[name] = wrap(window[name]);
        }
    });
    if (window.gSTB && typeof window.gSTB.resizeTo === 'function') {
        window.resizeTo = function (width, height) {
            window.gSTB.resizeTo(width, height);
        };
    }
})();
// The portal receives the box's events through stbEvent; a portal that does not define it gets one
// that keeps the last event.
if (typeof window.stbEvent === 'undefined') {
    window.stbEvent = {
        event: 0,
        onEvent: function (event, info) {
            this.event = event;
        }
    };
}
