package installid

typealias InstallIdStore = install.InstallIdStore
