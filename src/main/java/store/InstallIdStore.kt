package store

typealias InstallIdStore = install.InstallIdStore
