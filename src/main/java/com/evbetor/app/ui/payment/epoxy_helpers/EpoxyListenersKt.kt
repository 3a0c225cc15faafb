package com.evbetor.app.ui.payment.epoxy_helpers
