// Keyboard API: the remote control's keys reach the page as key events on the focused element.
window.stbEmuSendKey = function (type, keyCode, which, alt, ctrl, shift) {
    var target = document.activeElement || document.body || document;
    var event = document.createEvent('Event');
    event.initEvent(type, true, true);
    event.keyCode = keyCode;
    event.which = which;
    event.charCode = type === 'keypress' ? which : 0;
    event.altKey = alt;
    event.ctrlKey = ctrl;
    event.shiftKey = shift;
    target.dispatchEvent(event);
};
