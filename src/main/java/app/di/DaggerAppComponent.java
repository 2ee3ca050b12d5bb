/*
 * Builds and caches the app's object graph. A root component holds one Room database, one Retrofit
 * API service, one preference store, and the DAO holders and repositories built from them. Inner
 * classes form nested components for retained activity state, for each activity, for each fragment
 * and for each ViewModel. Builder.build creates the root. ActivityRetainedBuilder creates an
 * ActivityComponentImpl, its ActivityBuilder creates a FragmentComponentImpl per activity, and
 * that class's FragmentBuilder creates a FragmentImpl per fragment. ViewModels come from
 * ViewModelFactory.get, chosen by an integer id, and draw their inputs from the root's caches.
 * Each cached value lives in a volatile field that starts as a MemoizedSentinel and is swapped for
 * the built object under a lock on that sentinel.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.ixnenix.specializedenglishgrammar.App;
import com.ixnenix.specializedenglishgrammar.database.data.local.AppDatabase;
import com.ixnenix.specializedenglishgrammar.ui.Learning.LearningViewModel;
import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity;
import com.ixnenix.specializedenglishgrammar.ui.based.BasedViewModel;
import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity;
import com.ixnenix.specializedenglishgrammar.ui.exerciseList.ExerciseFragment;
import com.ixnenix.specializedenglishgrammar.ui.exerciseList.ExerciseListViewModel;
import com.ixnenix.specializedenglishgrammar.ui.exerciseProgress.ExerciseProgress;
import com.ixnenix.specializedenglishgrammar.ui.exerciseProgress.ExerciseProgressViewModel;
import com.ixnenix.specializedenglishgrammar.ui.exerciseResult.ExerciseResultViewModel;
import com.ixnenix.specializedenglishgrammar.ui.exerciseResult.ResultScreen;
import com.ixnenix.specializedenglishgrammar.ui.exerciseReview.ExerciseReviewViewModel;
import com.ixnenix.specializedenglishgrammar.ui.exerciseReview.ReviewActivity;
import com.ixnenix.specializedenglishgrammar.ui.exerciseToRevise.ExerciseToReviseActvity;
import com.ixnenix.specializedenglishgrammar.ui.exerciseToRevise.ExerciseToReviseViewModel;
import com.ixnenix.specializedenglishgrammar.ui.favoriteIdioms.FavoriteIdiomViewModel;
import com.ixnenix.specializedenglishgrammar.ui.favoriteLessons.FavoriteLessonViewModel;
import com.ixnenix.specializedenglishgrammar.ui.home.HomeFragments;
import com.ixnenix.specializedenglishgrammar.ui.home.HomeViewModelNew;
import com.ixnenix.specializedenglishgrammar.ui.idioms.Idiom;
import com.ixnenix.specializedenglishgrammar.ui.idioms.IdiomViewModel;
import com.ixnenix.specializedenglishgrammar.ui.lessonList.LessonFragment;
import com.ixnenix.specializedenglishgrammar.ui.lessonList.LessonListViewModel;
import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity;
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen;
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionViewModel;
import com.ixnenix.specializedenglishgrammar.ui.report.ReportFragment;
import com.ixnenix.specializedenglishgrammar.ui.report.ReportViewModel;
import com.ixnenix.specializedenglishgrammar.ui.splashScreen.SplashScreen;
import com.ixnenix.specializedenglishgrammar.ui.splashScreen.SplashViewModel;
import com.ixnenix.specializedenglishgrammar.ui.subscription.SubscriptionStatusActivity;
import com.ixnenix.specializedenglishgrammar.ui.subscription.SubscriptionViewModel;
import com.ixnenix.specializedenglishgrammar.ui.subtopicExercise.SubtopicExercise;
import com.ixnenix.specializedenglishgrammar.ui.subtopicExercise.SubtopicExerciseListViewModel;
import com.ixnenix.specializedenglishgrammar.ui.videoLessons.VideoLessonViewModel;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import app.billing.PurchaseNotifier;
import app.billing.SubscriptionPurchaseHandler;
import app.database.dao.ExerciseHistoryDao;
import app.remote.api.ApiService;
import app.repository.AppDatabaseHolder;
import app.repository.DaoBundle;
import app.repository.IdiomDaoHolder;
import app.repository.LessonRepository;
import app.repository.ExerciseHistoryDaoHolder;
import app.repository.PurchaseDaoHolder;
import app.repository.QuizDaoBundle;
import app.prefs.LevelCalculator;
import app.prefs.PrefsStore;
import app.favorite.idiom.FavoriteIdiomFragment;
import app.favorite.lesson.FavoriteLessonFragment;
import p.e.a.p.fragment.VideoLessonFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import retrofit2.Retrofit;

/**
 * One instance owns every app-wide cache declared below. Two instances built from the Builder
 * would each hold their own database, API service and preference store, so callers should keep a
 * single root.
 */
public final class DaggerAppComponent extends FragmentComponent {
    /**
     * Supplies both the application Context and the Application object to every getter that needs
     * one. The Builder rejects a null module before this constructor runs.
     */
    public final ApplicationContextModule context;
    /**
     * Every field below starts as its own sentinel object and is replaced once by the built value.
     */
    public volatile Object appDatabase = new MemoizedSentinel();
    /**
     * Holds the PrefsStore after the first getPreferenceHelper call. The same instance goes to
     * LessonRepository, PurchaseNotifier, SubscriptionPurchaseHandler, BasedViewModel,
     * HomeViewModelNew and QuestionViewModel.
     */
    public volatile Object preferenceHelper = new MemoizedSentinel();
    /**
     * Holds the Retrofit-made ApiService. It is shared by LessonRepository,
     * SubscriptionPurchaseHandler and QuestionViewModel.
     */
    public volatile Object apiService = new MemoizedSentinel();
    /**
     * Filled by getIdiomDaoHolder and handed to both idiom ViewModels, ids 6 and 9.
     */
    public volatile Object idiomDaoHolder = new MemoizedSentinel();
    /**
     * Filled only inside the ReportViewModel branch of ViewModelFactory.get, so it stays a
     * sentinel until the first report screen asks for its ViewModel.
     */
    public volatile Object exerciseHistoryDaoHolder = new MemoizedSentinel();
    /**
     * Filled by getPurchaseDaoHolder and used by BasedViewModel and SubscriptionViewModel.
     */
    public volatile Object purchaseDaoHolder = new MemoizedSentinel();
    /**
     * Filled by getQuizDaoBundle and shared by the ViewModels with ids 1 to 5, 12 and 16.
     */
    public volatile Object quizDaoBundle = new MemoizedSentinel();

    /**
     * Stores the module and builds nothing else. Every shared object waits for its first getter
     * call, so creating the root touches neither the disk nor the network.
     */
    public DaggerAppComponent(ApplicationContextModule context) {
        this.context = context;
    }

    //repository
    public static PurchaseDaoHolder getPurchaseDaoHolder(DaggerAppComponent component) {
        // Created once: the sentinel marks a value that has not been built yet
        Object local = component.purchaseDaoHolder;
        // Fast path: once the field holds the built object, this test fails and the value returns
        // without taking any lock.
        if (local instanceof MemoizedSentinel) {
            // Locking on the sentinel itself gives each field its own lock. Building one cached
            // object therefore does not block threads waiting on a different one.
            synchronized (local) {
                // Re-read under the lock, because another thread may have finished building
                // between the first read and taking the lock. Without this re-read a second
                // PurchaseDaoHolder could be made.
                local = component.purchaseDaoHolder;
                if (local instanceof MemoizedSentinel) {
                    // Getting the database here takes the appDatabase lock while this field's lock
                    // is held. getAppDatabase never calls back into this getter, so the lock order
                    // always runs one way.
                    AppDatabase database = component.getAppDatabase();

                    local =
                            new PurchaseDaoHolder(database.getPurchaseDao());
                    // Throws IllegalStateException if the field was already replaced by a
                    // different object while this one was being built. That can only happen when
                    // building the value re-enters its own getter.
                    DoubleCheck.reentrantCheck(component.purchaseDaoHolder, local);
                    // The volatile write publishes the fully constructed holder, so a thread
                    // taking the fast path later sees everything its constructor wrote.
                    component.purchaseDaoHolder = local;
                }
            }
        }
        return (PurchaseDaoHolder) local;
    }

    /**
     * Uses the same once-only build as getPurchaseDaoHolder, here for the bundle of exercise,
     * question, review and exercise-history DAOs.
     */
    public static QuizDaoBundle getQuizDaoBundle(DaggerAppComponent component) {
        Object local = component.quizDaoBundle;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = component.quizDaoBundle;
                if (local instanceof MemoizedSentinel) {
                    AppDatabase database = component.getAppDatabase();

                    local =
                            new QuizDaoBundle(database.getExerciseDao(),database.getQuestionDao(),database.getReviewDao(),database.getExerciseHistoryDao());
                    DoubleCheck.reentrantCheck(component.quizDaoBundle, local);
                    component.quizDaoBundle = local;
                }
            }
        }
        return (QuizDaoBundle) local;
    }


    //repository
    public static IdiomDaoHolder getIdiomDaoHolder(DaggerAppComponent component) {
        // Builds one IdiomDaoHolder per root component, wrapping the idiom DAO, with the same
        // sentinel check and lock as the other getters.
        Object local = component.idiomDaoHolder;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = component.idiomDaoHolder;
                if (local instanceof MemoizedSentinel) {
                    AppDatabase database = component.getAppDatabase();

                    local =
                            new IdiomDaoHolder(database.getIdiomDao());
                    DoubleCheck.reentrantCheck(component.idiomDaoHolder, local);
                    component.idiomDaoHolder = local;
                }
            }
        }
        return (IdiomDaoHolder) local;
    }

    //repository
    public static DaoBundle getDaoBundle(DaggerAppComponent component) {
        // daoBundle is declared after this method, but field initializers run during construction
        // before any call can reach here, so the sentinel is already in place. The bundle groups
        // exercise, bookmark, favorite and idiom DAOs.
        Object local = component.daoBundle;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = component.daoBundle;
                if (local instanceof MemoizedSentinel) {
                    AppDatabase database = component.getAppDatabase();

                    local =
                            new DaoBundle(database.getExerciseDao(),database.getBookmarkDao(),database.getFavoriteDao(),database.getIdiomDao());
                    DoubleCheck.reentrantCheck(component.daoBundle, local);
                    component.daoBundle = local;
                }
            }
        }
        return (DaoBundle) local;
    }

    /**
     * Shared by FavoriteLessonViewModel, HomeViewModelNew, LearningViewModel and ReportViewModel.
     */
    public volatile Object daoBundle = new MemoizedSentinel();

    /**
     * Both are filled only from the HomeViewModelNew branch of ViewModelFactory.get.
     */
    public volatile Object appDatabaseHolder = new MemoizedSentinel();
    /**
     * The LevelCalculator is built with no arguments, so unlike the other cached values its
     * creation never pulls in the database.
     */
    public volatile Object levelCalculator = new MemoizedSentinel();

    /**
     * Shared by LearningViewModel, LessonListViewModel, SplashViewModel and VideoLessonViewModel.
     */
    public volatile Object lessonRepository = new MemoizedSentinel();

    //repository
    public static LessonRepository getLessonRepository(DaggerAppComponent component) {
        // Needs the database, the API service and the preferences. Each is fetched through its own
        // cached getter while this field's lock is held, so the first LessonRepository may also
        // trigger creation of all three.
        Object local = component.lessonRepository;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = component.lessonRepository;
                if (local instanceof MemoizedSentinel) {
                    AppDatabase database = component.getAppDatabase();

                    ApiService api = component.getApiService();
                    PrefsStore store = component.getPreferenceHelper();
                    local =
                            new LessonRepository(database.getLessonDao(), api,store);
                    DoubleCheck.reentrantCheck(component.lessonRepository, local);
                    component.lessonRepository = local;
                }
            }
        }
        return (LessonRepository) local;
    }

    /**
     * Builds one Retrofit ApiService per root on first demand. Later callers get the same proxy
     * and therefore the same HTTP client.
     */
    public final ApiService getApiService() {
        Object local = this.apiService;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = this.apiService;
                if (local instanceof MemoizedSentinel) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // The base URL comes from the JVM system property content.api.url when it is
                    // set, and from the fixed default otherwise. Retrofit rejects a base URL whose
                    // path does not end in a slash, so a property value without one makes this
                    // call throw.
                    builder.baseUrl(System.getProperty("content.api.url", "https://api.example/service_api/api/"));
                    // Gson converts request and response bodies for every ApiService method.
                    retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create();
                    builder.addConverterFactory(converterFactory);
                    // Uses a dedicated OkHttpClient with one GoogleUrlSetting interceptor. Every
                    // call made through this ApiService passes through that interceptor before
                    // reaching the network.
                    builder.client(new okhttp3.OkHttpClient.Builder().addInterceptor(new app.remote.api.GoogleUrlSetting()).build());
                    // create returns a proxy implementing the ApiService interface. Caching it
                    // means every user shares one Retrofit instance and one OkHttpClient.
                    local = builder.build().create(ApiService.class);
                    DoubleCheck.reentrantCheck(this.apiService, local);
                    this.apiService = local;
                }
            }
        }
        return (ApiService) local;
    }

    /**
     * Creates the single Room database behind every DAO in this class. Every cached holder, bundle
     * and repository reaches storage through the object returned here.
     */
    public final AppDatabase getAppDatabase() {
        Object local = this.appDatabase;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = this.appDatabase;
                if (local instanceof MemoizedSentinel) {
                    // The application context, not an activity, backs the database, so the
                    // database can outlive any screen.
                    Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(context);
                    // A null context fails here with a NullPointerException carrying this message,
                    // before Room is called.
                    Objects.requireNonNull(appContext, "Cannot return null from a non-@Nullable @Provides method");
                    // Opens or creates the database stored under the name app_database. Changing
                    // this name would point the app at a different, empty database file.
                    RoomDatabase roomDatabase = Room.databaseBuilder(appContext, AppDatabase.class, "app_database").build();
                    local = (AppDatabase) roomDatabase;
                    DoubleCheck.reentrantCheck(this.appDatabase, local);
                    this.appDatabase = local;
                }
            }
        }
        return (AppDatabase) local;
    }

    /**
     * Gives PrefsStore the application context and, like the other cached values, builds it once
     * on first demand.
     */
    public final PrefsStore getPreferenceHelper() {
        Object local = this.preferenceHelper;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = this.preferenceHelper;
                if (local instanceof MemoizedSentinel) {
                    Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(context);
                    Objects.requireNonNull(appContext, "Cannot return null from a non-@Nullable @Provides method");
                    local = new PrefsStore(appContext);
                    DoubleCheck.reentrantCheck(this.preferenceHelper, local);
                    this.preferenceHelper = local;
                }
            }
        }
        return (PrefsStore) local;
    }

    /**
     * Entry point for creating the root: callers set the module with appModule and then call
     * build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets nothing on the App instance; no members of App are filled from this component.
     */
    @Override
    public void inject(App app) {
    }



    /**
     * Each call hands out a fresh builder. Each build of that builder makes a new
     * ActivityComponentImpl with its own lifecycle cache.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedBuilder();
    }

    /**
     * Collects the one required module before the root is constructed.
     */
    public static final class Builder {
        public ApplicationContextModule appContext;

        public Builder() {
        }

        /**
         * build uses whatever is stored here; if this is never called, appContext stays null.
         */
        public Builder appModule(ApplicationContextModule appContext) {
            this.appContext = appContext;
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule
         * when the field is null. Otherwise a new root with all caches still unbuilt is returned.
         */
        public FragmentComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(appContext, ApplicationContextModule.class);
            return new DaggerAppComponent(appContext);
        }

    }

    /**
     * Being an inner class, each builder and the component it makes are tied to this root and
     * reach its caches through DaggerAppComponent.this.
     */
    public final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
        public ActivityRetainedBuilder() {
        }

        @Override
        public ActivityRetainedComponent build() {
            // Copies no state into the new component; it starts with its own sentinel for the
            // lifecycle object.
            return new ActivityComponentImpl();
        }
    }

    /**
     * Retained-activity scope: holds one ActivityRetainedLifecycle and hands out activity
     * component builders. It also owns the ViewModel builder and component types below.
     */
    public final class ActivityComponentImpl extends ServiceComponentBase {
        /**
         * Caches the ActivityRetainedLifecycle returned by getActivityRetainedLifecycle, not a
         * ViewModel factory.
         */
        public volatile Object viewModelFactory = new MemoizedSentinel();

        public ActivityComponentImpl() {

        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityBuilder();
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Uses the same double-checked build as the root getters, so every caller on one
            // ActivityComponentImpl gets the same lifecycle instance.
            Object local = this.viewModelFactory;
            if (local instanceof MemoizedSentinel) {
                synchronized (local) {
                    local = this.viewModelFactory;
                    if (local instanceof MemoizedSentinel) {
                        local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        DoubleCheck.reentrantCheck(this.viewModelFactory, local);
                        this.viewModelFactory = local;
                    }
                }
            }
            return (ActivityRetainedLifecycle) local;
        }

        /**
         * Collects the Activity required before an activity-level component can be built.
         */
        public final class ActivityBuilder implements ActivityComponentBuilder {
            public Activity activity;

            public ActivityBuilder() {
            }

            @Override
            public ActivityBuilder activity(Activity activity) {
                // A null activity fails here at once with a NullPointerException, instead of later
                // at build.
                this.activity = dagger.internal.Preconditions.checkNotNull(activity);
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Throws IllegalStateException if activity was never called on this builder.
                dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
                // Makes one FragmentComponentImpl per build, holding the activity whose intent
                // defaultFactories later reads.
                return new FragmentComponentImpl(activity);
            }
        }

        /**
         * Per-activity component. Its two cached fields are shared by everything injected through
         * one instance, but a different activity gets a different instance and therefore its own
         * PurchaseNotifier and SubscriptionPurchaseHandler.
         */
        public final class FragmentComponentImpl extends ComponentBase {

            public final Activity activity;
            /**
             * Built only inside inject(HomeActivity), from the root's purchase DAO and
             * preferences.
             */
            public volatile Object purchaseNotifier = new MemoizedSentinel();
            /**
             * Needs the Application, the purchase DAO, the preferences and the API service; see
             * getSubscriptionPurchaseHandler.
             */
            public volatile Object subscriptionPurchaseHandler = new MemoizedSentinel();

            public FragmentComponentImpl(Activity activity) {
                this.activity = activity;
            }


            /**
             * Fills HomeActivity's two fields. The PurchaseNotifier is built in place with the
             * sentinel pattern, and the handler comes from getSubscriptionPurchaseHandler.
             */
            @SuppressWarnings("Nullable") @Override public void inject(HomeActivity homeActivity) {

                // The lock is the sentinel currently stored in purchaseNotifier, the same scheme
                // the root uses for its fields.
                Object lessons = this.purchaseNotifier;
                if (lessons instanceof MemoizedSentinel) {
                    synchronized (lessons) {
                        lessons = this.purchaseNotifier;
                        if (lessons instanceof MemoizedSentinel) {
                            // Reaches the root's database and preferences through the outer
                            // instance, so the notifier shares them with every other user in the
                            // app.
                            AppDatabase database = DaggerAppComponent.this.getAppDatabase();
                            PrefsStore store = DaggerAppComponent.this.getPreferenceHelper();
                            lessons =
                                    new PurchaseNotifier(database.getPurchaseDao(), store);
                            DoubleCheck.reentrantCheck(this.purchaseNotifier, lessons);
                            this.purchaseNotifier = lessons;
                        }
                    }
                }
                // The fields are assigned directly from another package, so HomeActivity must
                // declare purchaseNotifier and subscriptionHelper as public fields.
                homeActivity.
                        purchaseNotifier = (PurchaseNotifier) lessons;
                homeActivity.
                        subscriptionHelper = getSubscriptionPurchaseHandler();

            }

            /**
             * Gets the same handler object that inject(HomeActivity) gives HomeActivity, as long as
             * both go through one instance of this class.
             */
            @SuppressWarnings("Nullable") @Override public void inject(
                    PremiumProductActivity premiumProductActivity) {
                // Only the handler is set here; no PurchaseNotifier is built for this screen.
                premiumProductActivity.
                        subscriptionHelper = getSubscriptionPurchaseHandler();
            }


            /**
             * This and the following inject methods have empty bodies, so these screens receive no
             * fields from this component.
             */
            @SuppressWarnings("Nullable") @Override public void inject(SubtopicExercise subtopicExercise) {
            }

            @SuppressWarnings("Nullable") @Override public void inject(MainLessonActivity mainLessonActivity) {
            }

            @SuppressWarnings("Nullable") @Override public void inject(
                    SubscriptionStatusActivity subscriptionStatusActivity) {
            }

            @SuppressWarnings("Nullable") @Override public void inject(QuestionScreen questionScreen) {
            }

            @SuppressWarnings("Nullable") @Override public void inject(ReviewActivity reviewActivity) {
            }

            @SuppressWarnings("Nullable") @Override public void inject(ResultScreen resultScreen) {
            }

            @SuppressWarnings("Nullable") @Override public void inject(Idiom idiom) {
            }

            @SuppressWarnings("Nullable") @Override public void inject(ExerciseProgress exerciseProgress) {
            }

            @SuppressWarnings("Nullable") @Override public void inject(
                    SplashScreen splashScreen) {
            }

            @SuppressWarnings("Nullable") @Override public void inject(
                    ExerciseToReviseActvity exerciseToReviseActvity) {
            }


            /**
             * Combines the Application, the set of ViewModel class names, a fresh ViewModelBuilder
             * and the activity's SavedStateViewModelFactory. The empty last set means no
             * fragment-level default factory applies at activity level.
             */
            @Override public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(context),
                        viewModelClassNames(),
                        new ViewModelBuilder(),
                        defaultFactories(),
                        ImmutableSet.of());
            }

            /**
             * Each call gives a new builder for one fragment hosted by this activity.
             */
            @Override public FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentBuilder();
            }

            /**
             * Builds the SubscriptionPurchaseHandler once per activity component, using a lock on
             * its own sentinel. The handler needs the Application, the purchase DAO, the
             * preferences and the API service.
             */
            public final SubscriptionPurchaseHandler getSubscriptionPurchaseHandler() {

                Object ignored = this.subscriptionPurchaseHandler;
                if (ignored instanceof MemoizedSentinel) {
                    synchronized (ignored) {
                        ignored = this.subscriptionPurchaseHandler;
                        if (ignored instanceof MemoizedSentinel) {
                            // The Application, not the activity, is passed as the handler's
                            // Context, so the handler keeps no reference to the screen.
                            Context mContext = ApplicationContextModule_ProvideApplicationFactory.provideApplication(context);
                            AppDatabase database = DaggerAppComponent.this.getAppDatabase();

                            PrefsStore store = DaggerAppComponent.this.getPreferenceHelper();
                            ApiService api = DaggerAppComponent.this.getApiService();
                            // The purchase DAO comes fresh from the shared database, while the
                            // preferences and API service are the root's cached instances.
                            ignored = new SubscriptionPurchaseHandler(mContext, database.getPurchaseDao(),store,api);
                            DoubleCheck.reentrantCheck(this.subscriptionPurchaseHandler, ignored);
                            this.subscriptionPurchaseHandler = ignored;
                        }
                    }
                }
                return (SubscriptionPurchaseHandler) ignored;
            }

            /**
             * Collects the Fragment required before a fragment-level component can be built.
             */
            public final class FragmentBuilder implements FragmentComponentBuilder {
                public Fragment fragment;

                public FragmentBuilder() {
                }

                @Override
                public FragmentBuilder fragment(Fragment fragment) {
                    // A null fragment fails here at once with a NullPointerException.
                    this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
                    return this;
                }

                @Override
                public dagger.hilt.android.components.FragmentComponent build() {
                    // Throws IllegalStateException if fragment was never called on this builder.
                    dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                    // Makes one FragmentImpl per build, holding the fragment whose arguments
                    // getHiltInternalFactoryFactory reads.
                    return new FragmentImpl(fragment);
                }
            }

            /**
             * Per-fragment component whose main job is to supply ViewModel factories that take
             * saved-state defaults from the fragment.
             */
            public final class FragmentImpl extends ViewModelComponentBase {

                public final Fragment fragment;

                public FragmentImpl(Fragment fragment) {


                    this.fragment = fragment;
                }




                /**
                 * These fragment inject methods have empty bodies, so the fragments receive only
                 * the ViewModel factories from this component.
                 */
                @SuppressWarnings("Nullable") @Override public void inject(
                        ReportFragment reportFragment) {
                }

                @SuppressWarnings("Nullable") @Override public void inject(
                        ExerciseFragment exerciseFragment) {
                }

                @SuppressWarnings("Nullable") @Override public void inject(
                        LessonFragment lessonFragment) {
                }

                @SuppressWarnings("Nullable") @Override public void inject(
                        HomeFragments homeFragments) {
                }

                @SuppressWarnings("Nullable") @Override public void inject(
                        VideoLessonFragment videoLessonFragment) {
                }

                @SuppressWarnings("Nullable") @Override public void inject(
                        FavoriteIdiomFragment favoriteIdiomFragment) {
                }

                @SuppressWarnings("Nullable") @Override public void inject(
                        FavoriteLessonFragment favoriteLessonFragment) {
                }


                /**
                 * Uses the same class names, a new ViewModelBuilder and the activity's default
                 * factory, plus a second SavedStateViewModelFactory owned by the fragment.
                 */
                @Override public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(context);
                    Set<String> classNames = FragmentComponentImpl.this.viewModelClassNames();
                    // ViewModelBuilder is an inner class of ActivityComponentImpl, so it has to be
                    // created through that outer instance.
                    ViewModelBuilder viewModelBuilder = ActivityComponentImpl.this.new ViewModelBuilder();
                    // The activity's factory is rebuilt on every call and reads the activity
                    // intent's extras at that moment.
                    Set<ViewModelProvider.Factory> activityFactories = FragmentComponentImpl.this.defaultFactories();
                    Fragment fragment = this.fragment;
                    Application fragmentApplication = ApplicationContextModule_ProvideApplicationFactory.provideApplication(context);
                    ImmutableMap emptyMap = ImmutableMap.of();
                    // Fragment arguments become default values for the SavedStateHandle of
                    // ViewModels made through the fragment factory. Null arguments simply mean
                    // there are no defaults.
                    Bundle arguments = fragment.getArguments();
                    SavedStateViewModelFactory delegate =
                            new SavedStateViewModelFactory(fragmentApplication, fragment, arguments);
                    ViewModelProvider.Factory factory = delegate;
                    Set<ViewModelProvider.Factory> fragmentFactories = ImmutableSet.of(factory);
                    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application,
                            classNames,
                            viewModelBuilder,
                            activityFactories,
                            fragmentFactories);
                }
            }

            /**
             * Builds the 18 ViewModel class names served from getHiltViewModelMap. Each name must
             * equal a key in that map; a class missing from this set is left to the delegate
             * SavedStateViewModelFactory.
             */
            public Set<String> viewModelClassNames() {
                // Holds twelve names, copied into the result after the first six.
                String[] others = {"com.ixnenix.specializedenglishgrammar.ui.favoriteIdioms.FavoriteIdiomViewModel",
                        "com.ixnenix.specializedenglishgrammar.ui.favoriteLessons.FavoriteLessonViewModel",
                        "com.ixnenix.specializedenglishgrammar.ui.home.HomeViewModelNew",
                        "com.ixnenix.specializedenglishgrammar.ui.idioms.IdiomViewModel",
                        "com.ixnenix.specializedenglishgrammar.ui.Learning.LearningViewModel",
                        "com.ixnenix.specializedenglishgrammar.ui.lessonList.LessonListViewModel",
                        "com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionViewModel",
                        "com.ixnenix.specializedenglishgrammar.ui.report.ReportViewModel",
                        "com.ixnenix.specializedenglishgrammar.ui.splashScreen.SplashViewModel",
                        "com.ixnenix.specializedenglishgrammar.ui.subscription.SubscriptionViewModel",
                        "com.ixnenix.specializedenglishgrammar.ui.subtopicExercise.SubtopicExerciseListViewModel",
                        "com.ixnenix.specializedenglishgrammar.ui.videoLessons.VideoLessonViewModel"};
                // The condition is the literal true, so this check never throws.
                Preconditions.checkArgument(true, "the total number of elements must fit in an int");
                // Sized for exactly 6 plus 12 names. Adding a name to others without raising both
                // this size and the copy length drops the extra name. Raising only the copy length
                // throws ArrayIndexOutOfBoundsException.
                Object[] elements = new Object[18];
                elements[0] = "com.ixnenix.specializedenglishgrammar.ui.based.BasedViewModel";
                elements[1] = "com.ixnenix.specializedenglishgrammar.ui.exerciseList.ExerciseListViewModel";
                elements[2] = "com.ixnenix.specializedenglishgrammar.ui.exerciseProgress.ExerciseProgressViewModel";
                elements[3] = "com.ixnenix.specializedenglishgrammar.ui.exerciseResult.ExerciseResultViewModel";
                elements[4] = "com.ixnenix.specializedenglishgrammar.ui.exerciseReview.ExerciseReviewViewModel";
                elements[5] = "com.ixnenix.specializedenglishgrammar.ui.exerciseToRevise.ExerciseToReviseViewModel";
                // Copies others[0..11] into elements[6..17]. For example, others[0], the
                // FavoriteIdiomViewModel name, lands at index 6.
                System.arraycopy(others, 0, elements, 6, 12);
                // copyOf keeps first-seen order and drops repeats. With all 18 names distinct, the
                // set holds 18 entries.
                return (Set) ImmutableSet.copyOf(elements);
            }

            /**
             * Builds the activity-level default ViewModel factory, with the activity as
             * saved-state owner and its intent extras as defaults.
             */
            public final Set<ViewModelProvider.Factory> defaultFactories() {
                Activity activity = this.activity;
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(context);
                ImmutableMap emptyMap = ImmutableMap.of();
                // The cast throws ClassCastException if the activity is not a ComponentActivity,
                // which SavedStateViewModelFactory needs as the saved-state owner.
                ComponentActivity componentActivity = (ComponentActivity) activity;
                Bundle extras;
                // An activity with no intent yields null extras, which the factory accepts as no
                // defaults.
                if (activity.getIntent() != null) {
                    extras = activity.getIntent().getExtras();
                } else {
                    extras = null;
                }
                SavedStateViewModelFactory delegate =
                        new SavedStateViewModelFactory(application, componentActivity, extras);
                ViewModelProvider.Factory factory = delegate;
                // Returns a one-element immutable set; a fresh factory is made on every call.
                return ImmutableSet.of(factory);
            }
        }

        /**
         * Collects the SavedStateHandle required before a ViewModel component can be built.
         */
        public final class ViewModelBuilder implements ViewModelComponentBuilder {
            public SavedStateHandle handle;

            public ViewModelBuilder() {
            }

            @Override
            public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
                // A null handle fails here at once with a NullPointerException.
                this.handle = dagger.internal.Preconditions.checkNotNull(handle);
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Throws IllegalStateException if savedStateHandle was never called on this
                // builder.
                dagger.internal.Preconditions.checkBuilderRequirement(handle, SavedStateHandle.class);
                // Each build makes a new ViewModelComponentImpl whose provider fields all start
                // null.
                return new ViewModelComponentImpl(handle);
            }
        }

        /**
         * Per-ViewModel component that maps each ViewModel class name to a provider. Each provider
         * constructs that ViewModel from the root's shared objects.
         */
        public final class ViewModelComponentImpl extends DialogComponent {
            /**
             * These provider fields start null and are filled on first use by the matching private
             * method below. Each one holds a ViewModelFactory that carries only its id.
             */
            public volatile Provider<BasedViewModel> basedViewModelProvider;
            public volatile Provider<ExerciseListViewModel>
                    exerciseListViewModelProvider;
            public volatile Provider<ExerciseProgressViewModel>
                    exerciseProgressViewModelProvider;
            public volatile Provider<ExerciseResultViewModel>
                    exerciseResultViewModelProvider;
            public volatile Provider<ExerciseReviewViewModel>
                    exerciseReviewViewModelProvider;
            public volatile Provider<ExerciseToReviseViewModel>
                    exerciseToReviseViewModelProvider;
            public volatile Provider<FavoriteIdiomViewModel>
                    favoriteIdiomViewModelProvider;
            public volatile Provider<FavoriteLessonViewModel>
                    favoriteLessonViewModelProvider;
            public volatile Provider<HomeViewModelNew> homeViewModelNewProvider;
            public volatile Provider<IdiomViewModel> idiomViewModelProvider;
            public volatile Provider<LearningViewModel> learningViewModelProvider;
            public volatile Provider<LessonListViewModel> lessonListViewModelProvider;
            public volatile Provider<QuestionViewModel> questionViewModelProvider;
            public volatile Provider<ReportViewModel> reportViewModelProvider;
            public volatile Provider<SplashViewModel> splashViewModelProvider;
            public volatile Provider<SubscriptionViewModel> subscriptionViewModelProvider;
            public volatile Provider<SubtopicExerciseListViewModel>
                    subtopicExerciseListViewModelProvider;
            public volatile Provider<VideoLessonViewModel> videoLessonViewModelProvider;

            public ViewModelComponentImpl(SavedStateHandle handle) {
            }

            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                // 18 >= 0 is always true, so this check never fails.
                Preconditions.checkArgument(18 >= 0, "expectedSize cannot be negative");
                // Keys are the same 18 class names as viewModelClassNames. Each maps to a provider
                // whose id selects the matching case in ViewModelFactory.get, and ImmutableMap's
                // build throws on a duplicate key.
                return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(
                        18).put("com.ixnenix.specializedenglishgrammar.ui.based.BasedViewModel",
                        ((Provider) (basedViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.exerciseList.ExerciseListViewModel",
                                ((Provider) (exerciseListViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.exerciseProgress.ExerciseProgressViewModel",
                                ((Provider) (exerciseProgressViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.exerciseResult.ExerciseResultViewModel",
                                ((Provider) (exerciseResultViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.exerciseReview.ExerciseReviewViewModel",
                                ((Provider) (exerciseReviewViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.exerciseToRevise.ExerciseToReviseViewModel",
                                ((Provider) (exerciseToReviseViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.favoriteIdioms.FavoriteIdiomViewModel",
                                ((Provider) (favoriteIdiomViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.favoriteLessons.FavoriteLessonViewModel",
                                ((Provider) (favoriteLessonViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.home.HomeViewModelNew",
                                ((Provider) (homeViewModelNewProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.idioms.IdiomViewModel",
                                ((Provider) (idiomViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.Learning.LearningViewModel",
                                ((Provider) (learningViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.lessonList.LessonListViewModel",
                                ((Provider) (lessonListViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionViewModel",
                                ((Provider) (questionViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.report.ReportViewModel",
                                ((Provider) (reportViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.splashScreen.SplashViewModel",
                                ((Provider) (splashViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.subscription.SubscriptionViewModel",
                                ((Provider) (subscriptionViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.subtopicExercise.SubtopicExerciseListViewModel",
                                ((Provider) (subtopicExerciseListViewModelProvider())))
                        .put("com.ixnenix.specializedenglishgrammar.ui.videoLessons.VideoLessonViewModel",
                                ((Provider) (videoLessonViewModelProvider()))).build();
            }

            /**
             * Lazily makes the id 0 provider without a lock. Two threads may each create one, and
             * both behave identically because a ViewModelFactory carries nothing but its id.
             */
            private Provider<BasedViewModel> basedViewModelProvider() {
                Provider<BasedViewModel> ignored = this.basedViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(0);
                    this.basedViewModelProvider = ignored;
                }
                return ignored;
            }

            /**
             * Uses the same pattern; the id here must stay equal to the ExerciseListViewModel case
             * number in ViewModelFactory.get.
             */
            private Provider<ExerciseListViewModel> exerciseListViewModelProvider() {
                Provider<ExerciseListViewModel> ignored = this.exerciseListViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(1);
                    this.exerciseListViewModelProvider = ignored;
                }
                return ignored;
            }

            private Provider<ExerciseProgressViewModel>
            exerciseProgressViewModelProvider() {
                Provider<ExerciseProgressViewModel> ignored = this.exerciseProgressViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(2);
                    this.exerciseProgressViewModelProvider = ignored;
                }
                return ignored;
            }

            private Provider<ExerciseResultViewModel> exerciseResultViewModelProvider() {
                Provider<ExerciseResultViewModel> ignored = this.exerciseResultViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(3);
                    this.exerciseResultViewModelProvider = ignored;
                }
                return ignored;
            }

            private Provider<ExerciseReviewViewModel> exerciseReviewViewModelProvider() {
                Provider<ExerciseReviewViewModel> ignored = this.exerciseReviewViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(4);
                    this.exerciseReviewViewModelProvider = ignored;
                }
                return ignored;
            }

            private Provider<ExerciseToReviseViewModel>
            exerciseToReviseViewModelProvider() {
                Provider<ExerciseToReviseViewModel> ignored = this.exerciseToReviseViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(5);
                    this.exerciseToReviseViewModelProvider = ignored;
                }
                return ignored;
            }

            private Provider<FavoriteIdiomViewModel> favoriteIdiomViewModelProvider() {
                Provider<FavoriteIdiomViewModel> ignored = this.favoriteIdiomViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(6);
                    this.favoriteIdiomViewModelProvider = ignored;
                }
                return ignored;
            }

            private Provider<FavoriteLessonViewModel> favoriteLessonViewModelProvider() {
                Provider<FavoriteLessonViewModel> ignored = this.favoriteLessonViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(7);
                    this.favoriteLessonViewModelProvider = ignored;
                }
                return ignored;
            }

            /**
             * Id 8 must stay paired with the HomeViewModelNew branch, which is the only branch
             * that builds appDatabaseHolder and levelCalculator.
             */
            private Provider<HomeViewModelNew> homeViewModelNewProvider() {
                Provider<HomeViewModelNew> ignored = this.homeViewModelNewProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(8);
                    this.homeViewModelNewProvider = ignored;
                }
                return ignored;
            }

            private Provider<IdiomViewModel> idiomViewModelProvider() {
                Provider<IdiomViewModel> ignored = this.idiomViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(9);
                    this.idiomViewModelProvider = ignored;
                }
                return ignored;
            }

            private Provider<LearningViewModel> learningViewModelProvider() {
                Provider<LearningViewModel> ignored = this.learningViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(10);
                    this.learningViewModelProvider = ignored;
                }
                return ignored;
            }

            private Provider<LessonListViewModel> lessonListViewModelProvider() {
                Provider<LessonListViewModel> ignored = this.lessonListViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(11);
                    this.lessonListViewModelProvider = ignored;
                }
                return ignored;
            }

            private Provider<QuestionViewModel> questionViewModelProvider() {
                Provider<QuestionViewModel> ignored = this.questionViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(12);
                    this.questionViewModelProvider = ignored;
                }
                return ignored;
            }

            /**
             * Id 13 selects the branch that builds and reuses the ExerciseHistoryDaoHolder.
             */
            private Provider<ReportViewModel> reportViewModelProvider() {
                Provider<ReportViewModel> ignored = this.reportViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(13);
                    this.reportViewModelProvider = ignored;
                }
                return ignored;
            }

            private Provider<SplashViewModel> splashViewModelProvider() {
                Provider<SplashViewModel> ignored = this.splashViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(14);
                    this.splashViewModelProvider = ignored;
                }
                return ignored;
            }

            private Provider<SubscriptionViewModel> subscriptionViewModelProvider() {
                Provider<SubscriptionViewModel> ignored = this.subscriptionViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(15);
                    this.subscriptionViewModelProvider = ignored;
                }
                return ignored;
            }

            private Provider<SubtopicExerciseListViewModel>
            subtopicExerciseListViewModelProvider() {
                Provider<SubtopicExerciseListViewModel> ignored = this.subtopicExerciseListViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(16);
                    this.subtopicExerciseListViewModelProvider = ignored;
                }
                return ignored;
            }

            /**
             * Id 17 is the highest valid id; any larger id reaches the default branch of get.
             */
            private Provider<VideoLessonViewModel> videoLessonViewModelProvider() {
                Provider<VideoLessonViewModel> ignored = this.videoLessonViewModelProvider;
                if (ignored == null) {
                    ignored = new ViewModelFactory<>(17);
                    this.videoLessonViewModelProvider = ignored;
                }
                return ignored;
            }

            /**
             * A single Provider class serves all 18 ViewModels, with id choosing the branch. Each
             * get call returns a new ViewModel, while its inputs come from the root's caches.
             */
            public final class ViewModelFactory<T> implements Provider<T> {

                /**
                 * Valid ids run from 0 to 17, matching the order in which getHiltViewModelMap
                 * lists the class names.
                 */
                public final int id;

                public ViewModelFactory(int id) {

                    this.id = id;
                }

                @Override
                public T get() {
                    // Each branch first fetches its inputs through the root's cached getters. The
                    // first ViewModel of a kind may therefore trigger creation of the database,
                    // API service or preferences on the calling thread.
                    switch (id) {
                        case 0: // com.ixnenix.specializedenglishgrammar.ui.based.BasedViewModel
                            // Takes the shared purchase holder and preferences. A second call
                            // returns a new BasedViewModel with the same two inputs.
                            return (T) new BasedViewModel(getPurchaseDaoHolder(DaggerAppComponent.this),DaggerAppComponent.this.getPreferenceHelper());

                        case 1: // com.ixnenix.specializedenglishgrammar.ui.exerciseList.ExerciseListViewModel
                            // Ids 1 to 5, 12 and 16 all receive the same QuizDaoBundle instance.
                            return (T) new ExerciseListViewModel(getQuizDaoBundle(DaggerAppComponent.this));

                        case 2: // com.ixnenix.specializedenglishgrammar.ui.exerciseProgress.ExerciseProgressViewModel
                            return (T) new ExerciseProgressViewModel(getQuizDaoBundle(DaggerAppComponent.this));

                        case 3: // com.ixnenix.specializedenglishgrammar.ui.exerciseResult.ExerciseResultViewModel
                            return (T) new ExerciseResultViewModel(getQuizDaoBundle(DaggerAppComponent.this));

                        case 4: // com.ixnenix.specializedenglishgrammar.ui.exerciseReview.ExerciseReviewViewModel
                            return (T) new ExerciseReviewViewModel(getQuizDaoBundle(DaggerAppComponent.this));

                        case 5: // com.ixnenix.specializedenglishgrammar.ui.exerciseToRevise.ExerciseToReviseViewModel
                            return (T) new ExerciseToReviseViewModel(getQuizDaoBundle(DaggerAppComponent.this));

                        case 6: // com.ixnenix.specializedenglishgrammar.ui.favoriteIdioms.FavoriteIdiomViewModel
                            // Ids 6 and 9 receive the same IdiomDaoHolder.
                            return (T) new FavoriteIdiomViewModel(getIdiomDaoHolder(DaggerAppComponent.this));

                        case 7: // com.ixnenix.specializedenglishgrammar.ui.favoriteLessons.FavoriteLessonViewModel
                            // Uses the shared DaoBundle, the same object HomeViewModelNew,
                            // LearningViewModel and ReportViewModel receive.
                            return (T) new FavoriteLessonViewModel(getDaoBundle(DaggerAppComponent.this));

                        case 8: // com.ixnenix.specializedenglishgrammar.ui.home.HomeViewModelNew
                        {
                            // HomeViewModelNew takes four inputs. The holder and the repository
                            // are cached on DaggerAppComponent, so every HomeViewModelNew shares them.
                            DaoBundle daoBundle = getDaoBundle(DaggerAppComponent.this);
                            // Inlines the sentinel-lock pattern for the AppDatabaseHolder, which
                            // wraps the whole database rather than single DAOs.
                            Object holder = DaggerAppComponent.this.appDatabaseHolder;
                            if (holder instanceof MemoizedSentinel) {
                                synchronized (holder) {
                                    holder = DaggerAppComponent.this.appDatabaseHolder;
                                    if (holder instanceof MemoizedSentinel) {
                                        AppDatabase database = DaggerAppComponent.this.getAppDatabase();
                                        holder = new AppDatabaseHolder(database);
                                        DoubleCheck.reentrantCheck(DaggerAppComponent.this.appDatabaseHolder, holder);
                                        DaggerAppComponent.this.appDatabaseHolder = holder;
                                    }
                                }
                            }
                            PrefsStore store = DaggerAppComponent.this.getPreferenceHelper();
                            // The LevelCalculator is cached on the root in the same way, with its
                            // own sentinel as the lock.
                            Object repository = DaggerAppComponent.this.levelCalculator;
                            if (repository instanceof MemoizedSentinel) {
                                synchronized (repository) {
                                    repository = DaggerAppComponent.this.levelCalculator;
                                    if (repository instanceof MemoizedSentinel) {
                                        repository = new LevelCalculator();
                                        DoubleCheck.reentrantCheck(DaggerAppComponent.this.levelCalculator, repository);
                                        DaggerAppComponent.this.levelCalculator = repository;
                                    }
                                }
                            }
                            // Passes the arguments in this order: DAO bundle, database holder,
                            // preferences, level calculator.
                            return (T) new HomeViewModelNew(daoBundle,(AppDatabaseHolder) holder,store,(LevelCalculator) repository);
                        }

                        case 9: // com.ixnenix.specializedenglishgrammar.ui.idioms.IdiomViewModel
                            return (T) new IdiomViewModel(getIdiomDaoHolder(DaggerAppComponent.this));

                        case 10: // com.ixnenix.specializedenglishgrammar.ui.Learning.LearningViewModel
                            // Takes both the lesson repository and the DAO bundle, so the first
                            // LearningViewModel may build the database, API service and
                            // preferences.
                            return (T) new LearningViewModel(getLessonRepository(DaggerAppComponent.this),getDaoBundle(DaggerAppComponent.this));

                        case 11: // com.ixnenix.specializedenglishgrammar.ui.lessonList.LessonListViewModel
                            return (T) new LessonListViewModel(getLessonRepository(DaggerAppComponent.this));

                        case 12: // com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionViewModel
                            // Takes the quiz bundle, API service and preferences, all of them the
                            // root's shared instances.
                            return (T) new QuestionViewModel(getQuizDaoBundle(DaggerAppComponent.this),DaggerAppComponent.this.getApiService(),DaggerAppComponent.this.getPreferenceHelper());

                        case 13: // com.ixnenix.specializedenglishgrammar.ui.report.ReportViewModel
                        {
                            // The DAO bundle is fetched before the history holder, so the database
                            // exists by the time the holder needs it.
                            DaoBundle daoBundle = getDaoBundle(DaggerAppComponent.this);
                            // The ExerciseHistoryDaoHolder is created for the first ReportViewModel and
                            // then reused.
                            Object holder = DaggerAppComponent.this.exerciseHistoryDaoHolder;
                            if (holder instanceof MemoizedSentinel) {
                                synchronized (holder) {
                                    holder = DaggerAppComponent.this.exerciseHistoryDaoHolder;
                                    if (holder instanceof MemoizedSentinel) {
                                        AppDatabase database = DaggerAppComponent.this.getAppDatabase();
                                        ExerciseHistoryDao exerciseHistoryDao = database.getExerciseHistoryDao();
                                        holder = new ExerciseHistoryDaoHolder(exerciseHistoryDao);
                                        DoubleCheck.reentrantCheck(DaggerAppComponent.this.exerciseHistoryDaoHolder, holder);
                                        DaggerAppComponent.this.exerciseHistoryDaoHolder = holder;
                                    }
                                }
                            }
                            // Passes the DAO bundle first and the exercise-history holder second.
                            return (T) new ReportViewModel(daoBundle,(ExerciseHistoryDaoHolder) holder);
                        }

                        case 14: // com.ixnenix.specializedenglishgrammar.ui.splashScreen.SplashViewModel
                            // Shares the LessonRepository with the learning, lesson list and video
                            // lesson ViewModels.
                            return (T) new SplashViewModel(getLessonRepository(DaggerAppComponent.this));

                        case 15: // com.ixnenix.specializedenglishgrammar.ui.subscription.SubscriptionViewModel
                            // Takes the same PurchaseDaoHolder that BasedViewModel receives.
                            return (T) new SubscriptionViewModel(getPurchaseDaoHolder(DaggerAppComponent.this));

                        case 16: // com.ixnenix.specializedenglishgrammar.ui.subtopicExercise.SubtopicExerciseListViewModel
                            // Takes the shared QuizDaoBundle, like the other exercise ViewModels.
                            return (T) new SubtopicExerciseListViewModel(getQuizDaoBundle(DaggerAppComponent.this));

                        case 17: // com.ixnenix.specializedenglishgrammar.ui.videoLessons.VideoLessonViewModel
                            // Takes the shared LessonRepository.
                            return (T) new VideoLessonViewModel(getLessonRepository(DaggerAppComponent.this));

                        default:
                            // Reached only for an id outside 0 to 17; the AssertionError carries
                            // that id.
                            throw new AssertionError(id);
                    }
                }


            }


        }
    }

}
