package pagelayout

typealias PageLayout = layout.PageLayout
