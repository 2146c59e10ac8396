// Makes the page background transparent, so that the video under the browser shows through.
document.addEventListener('DOMContentLoaded', function () {
    document.documentElement.style.backgroundColor = 'transparent';
    document.body.style.backgroundColor = 'transparent';
});
