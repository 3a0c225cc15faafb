package app.taskutil

typealias InstallIdStore = install.InstallIdStore
