/*
 * Handles two kinds of click on the authentication screen, chosen by type: 0 opens
 * CustomerActivity, and any other value submits the entered code. The submit path reads a role
 * value from actorButton and the text of codeInput. It then chains the repository's authenticate
 * call through ResponseOperator, a subscribe hook, an error hook and a finally runnable. All of
 * these share one LifecycleDistributor tied to the host activity, and the chain ends with the
 * observer built by AuthenticateObserverFactory.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.databinding.ActorRoleBindingBase;

import androidx.appcompat.app.AppCompatActivity;

import com.brivavo.boarstar.activity.AuthenticateActivity;
import com.brivavo.boarstar.activity.AuthenticateObserverFactory;
import com.brivavo.boarstar.activity.CustomerActivity;
import com.brivavo.boarstar.data.ApiResponse;
import com.brivavo.boarstar.data.Empty;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import app.rx.ObservableHandle;
import app.rx.ResponseOperator;
import app.util3.ShareRunnable;

import rx.LifecycleDistributor;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoFinally;
import io.reactivex.rxjava3.internal.operators.maybe.MaybePeek;

public final class ActivityClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick: 0 starts the customer screen, and every other value sends an
   * authenticate request.
   */
  public final int type;
  public final AuthenticateActivity activity;

  public ActivityClickListener(AuthenticateActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override // android.view.View$OnClickListener
  public final void onClick(View view0) {
    // This is the role sent to authenticate. It stays 1 when actorButton is checked and becomes 2
    // otherwise.
    int v = 1;
    switch(this.type) {
      case 0: {
        BaseActivity baseActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Context context0 = baseActivity.getHost();
        context0.startActivity(new Intent(context0, CustomerActivity.class));
        return;
      }
      default: {
        AuthenticateActivity authenticateActivity = this.activity;
        Intrinsics.checkNotNullParameter(authenticateActivity, "this$0");
        ActorRoleBindingBase actorRoleBindingBase0 = authenticateActivity.binding;
        // binding is read twice. If it is null at either read, an uninitialized-property exception
        // is thrown and no request is made.
        if(actorRoleBindingBase0 != null) {
          if(!actorRoleBindingBase0.actorButton.isChecked()) {
            v = 2;
          }
          ActorRoleBindingBase actorRoleBindingBase1 = authenticateActivity.binding;
          if(actorRoleBindingBase1 != null) {
            // String.valueOf turns a null getText() result into the text "null" rather than
            // failing.
            String s = String.valueOf(actorRoleBindingBase1.codeInput.getText());
            AppCompatActivity hostActivity = authenticateActivity.getHost();
            // The same distributor instance goes to both hooks, the ShareRunnable and the
            // converter, so all of them act on one lifecycle-bound object.
            LifecycleDistributor lifecycleDistributor0 = new LifecycleDistributor(hostActivity, null, 1, null, null);
            ServiceHubRepository repository = ServiceHubRepository.getInstance();
            MaybeObserver<Empty> observer = new AuthenticateObserverFactory(v, authenticateActivity).invoke();
            Maybe<ApiResponse<Empty>> source = repository.getApi().authenticate(v, s);
            // ResponseOperator turns the ApiResponse<Empty> stream into a Maybe<Empty> before any
            // hook is attached.
            Maybe<Empty> maybe0 = source.compose(new ResponseOperator<Empty>(1));
            ObservableHandle handle = new ObservableHandle(lifecycleDistributor0, 0);
            // Only the subscribe callback is set; the remaining callbacks are no-ops.
            Maybe<Empty> maybe1 = new MaybePeek<>(maybe0, handle, Functions.emptyConsumer(), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                .doOnError(new ObservableHandle(lifecycleDistributor0, 1));
            ShareRunnable runnable0 = new ShareRunnable(lifecycleDistributor0);
            // MaybeDoFinally runs the ShareRunnable once the chain terminates or is disposed. The
            // distributor's converter wraps the whole chain before the observer subscribes.
            new MaybeDoFinally<>(maybe1, runnable0).to(lifecycleDistributor0.<Empty>converter()).subscribe(observer);
            return;
          }
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
    }
  }
}
