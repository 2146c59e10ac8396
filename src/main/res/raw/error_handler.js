// Reports the portal's uncaught script errors to the console, where the browser logs them.
window.onerror = function (message, source, line) {
    console.error('Uncaught error: ' + message + ' at ' + source + ':' + line);
    return false;
};
