// Stands for a fetch of an observable's value: the project's observable holder.
package fetch

typealias FetchRequest = app.observable.ObservableHolder
