package storage

/** The H5 offline package settings, [h5offline.AppInfo]. */
typealias AppInfo = h5offline.AppInfo
