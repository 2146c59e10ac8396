// Portal compatibility patches: none are needed by the portals served so far.
