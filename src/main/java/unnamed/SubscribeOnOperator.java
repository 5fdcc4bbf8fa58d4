/*
 * Subscribes to the upstream source on a given scheduler, while events pass straight through to
 * the downstream observer. subscribeActual first hands the downstream a SubscribeObserver, then
 * schedules a SubscribeTask that subscribes that observer to the source. The scheduled task's
 * Disposable is kept in the SubscribeObserver's own reference, and the upstream's Disposable in
 * its upstream field. One dispose call therefore cancels both.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnOperator<T> extends UpstreamOperator<T, T>
{

	public final Scheduler scheduler;

	public SubscribeOnOperator(ObservableSource<T> parent, Scheduler scheduler)
	{
		super(parent);
		this.scheduler = scheduler;
	}

	@Override
	public void subscribeActual(Observer<? super T> observer)
	{
		final SubscribeObserver<T> parent=new SubscribeObserver<T>(observer);
		// Called before scheduling, so the downstream can dispose even before the task runs.
		observer.onSubscribe(parent);

		// The task's handle goes into the observer's own reference, which isDisposed and dispose
		// read.
		DisposableHelper.set(parent, scheduler.scheduleDirect(new SubscribeTask(parent)));
	}
	public static final class SubscribeObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable
	{
		private static final long serialVersionUID=8094547886072529208L;
		public final Observer<? super T> downstream;
		public final AtomicReference<Disposable> upstream;		

		public SubscribeObserver(Observer<? super T> actual)
		{
			this.downstream = actual;
			this.upstream = new AtomicReference<>();
		}



		@Override
		public boolean isDisposed()
		{
			return DisposableHelper.isDisposed(get());
		}



		@Override
		public void onSubscribe(Disposable d)
		{
			DisposableHelper.set(upstream, d);
		}

		@Override
		public void onNext(T p1)
		{
			downstream.onNext(p1);
		}

		@Override
		public void onError(Throwable p1)
		{
			downstream.onError(p1);
		}

		@Override
		public void onComplete()
		{
			downstream.onComplete();
		}


		@Override
		public void dispose()
		{
			// Cancels the upstream subscription first, then the scheduled task held in this
			// reference.
			DisposableHelper.dispose(upstream);
			DisposableHelper.dispose(this);
		}


	}
	public final class SubscribeTask implements Runnable
	{

		public final SubscribeObserver<T> observer;

		public SubscribeTask(SubscribeObserver<T> observer)
		{
			this.observer = observer;
		}


		@Override
		public void run()
		{
			((Observable)source).subscribe(observer);
		}
	}
}
