// Keyboard API: the remote control's keys reach the page as key events on the focused element.
// fireEvent takes a remote key's JSON (keyCode, which, keyCodeKeyDown, whichKeyDown, alt, ctrl,
// shift) and sends its keydown, keypress and keyup.
window.stb_injector = {
    fireEvent: function (json) {
        var key = typeof json === 'string' ? JSON.parse(json) : json;
        var target = document.activeElement || document.body || document;
        var send = function (type, keyCode, which) {
            var event = document.createEvent('Event');
            event.initEvent(type, true, true);
            event.keyCode = keyCode;
            event.which = which;
            event.charCode = type === 'keypress' ? which : 0;
            event.altKey = key.alt;
            event.ctrlKey = key.ctrl;
            event.shiftKey = key.shift;
            target.dispatchEvent(event);
        };
        send('keydown', key.keyCodeKeyDown, key.whichKeyDown);
        send('keypress', key.keyCode, key.which);
        send('keyup', key.keyCodeKeyDown, key.whichKeyDown);
    }
};
