package com.evbetor.app

/** An activity that shows the server's action dialogs for its page (on enter, exit, foreground). */
interface ActionDialogHost
