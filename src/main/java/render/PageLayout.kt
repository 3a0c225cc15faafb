package render

typealias PageLayout = layout.PageLayout
