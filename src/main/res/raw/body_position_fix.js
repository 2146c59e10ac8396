// Puts the page body at the top left corner of the screen.
document.addEventListener('DOMContentLoaded', function () {
    document.body.style.margin = '0';
    document.body.style.left = '0';
    document.body.style.top = '0';
});
