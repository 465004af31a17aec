/*
 * Stand-in for the host program's task and job services: tasks are found by id among those
 * registered (the host's own and the parts'); activating a non-interactive task makes a job and
 * runs the task's execute on a pool thread with an activation context that records the log,
 * progress and status of the run and of each target.
 */
package launcher.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.scheduler.IJobActivationLog;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.scheduler.ISubJobActivation;
import com.ibm.usmi.services.security.IUser;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.usmi.services.task.INoninteractiveTask;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskActivationCollection;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

public class Jobs implements ITaskService, IJobService {

    private static final Logger LOG = Logger.getLogger(Jobs.class.getName());

    private final Map<String, ITask> tasks = new ConcurrentHashMap<>();
    private final Map<Long, Job> jobs = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);
    private final ExecutorService pool = Executors.newCachedThreadPool(new NamedThreadFactory("job"));
    private final ResourceCache cache;

    public Jobs(ResourceCache cache) {
        this.cache = cache;
    }

    /** Makes a task known by its id. */
    public void register(ITask task) {
        tasks.put(task.getTaskID(), task);
    }

    @Override
    public ITask getByTaskID(String taskID) {
        return taskID == null ? null : tasks.get(taskID);
    }

    @Override
    public List<ITask> getTasks(IManageableElement element, boolean includeChildren) {
        List<ITask> out = new ArrayList<>();
        for (ITask t : tasks.values()) {
            if (applies(t, element)) {
                out.add(t);
            }
        }
        return out;
    }

    @Override
    public boolean validateTask(ITask task, IManageableEndpoint target) {
        return task != null && applies(task, target);
    }

    private boolean applies(ITask task, IManageableElement element) {
        if (task.getTargetSpec() == null || element == null) {
            return true;
        }
        com.ibm.sysmgmt.resource.collection.ResourceInstance r = cache.byOid(element.getObjectID());
        return r != null && task.getTargetSpec().matches(r, cache);
    }

    @Override
    public IJobActivation activateNoninteractiveTask(ITask task, Object context, List<IManageableElement> targets,
            List<Property> data) throws MessageException {
        if (!(task instanceof INoninteractiveTask)) {
            throw new MessageException("Not a task that runs in a job: " + (task == null ? null : task.getTaskID()));
        }
        Job job = jobs.get(addJob(task.getTaskID(), List.of(task), targets, 0, 0, 0, new Date(), null, null,
                0, 0, 0, 0, 0, 0, null, data));
        return executeJob(job, data);
    }

    @Override
    public void activateTask(ITask task, Object context, List<IManageableElement> targets) throws MessageException {
        activateTask(task, context, targets, null);
    }

    /** The user's activation context of a console task on those targets. */
    public static IUserInterfaceActivationContext userInterfaceContext(ITask task, Object context, List<IManageableElement> targets,
            List<Property> data) {
        List<IManageableElement> on = targets == null ? new ArrayList<>() : targets;
        return new IUserInterfaceActivationContext() {
            @Override
            public ITask getTask() {
                return task;
            }

            @Override
            public List<IManageableElement> getTargets() {
                return on;
            }

            @Override
            public IManageableElement getTargetContext() {
                return context instanceof IManageableElement ? (IManageableElement) context : null;
            }

            @Override
            public List<Property> getData() {
                return data == null ? new ArrayList<>() : data;
            }
        };
    }

    /** A console task is launched (its execute with the user's context); another runs in a job. */
    @Override
    public void activateTask(ITask task, Object context, List<IManageableElement> targets, List<Property> data)
            throws MessageException {
        if (task instanceof com.ibm.usmi.console.common.TaskLaunchDialogTask) { // the launch dialog of the task it is handed
            ((com.ibm.usmi.console.common.TaskLaunchDialogTask) task).launch((ITask) context, targets, data);
            return;
        }
        java.lang.reflect.Method launch = null;
        try {
            launch = task == null ? null : task.getClass().getMethod("execute", IUserInterfaceActivationContext.class);
        } catch (NoSuchMethodException e) {
            // not a console task
        }
        if (launch == null) {
            activateNoninteractiveTask(task, context, targets, data);
            return;
        }
        IUserInterfaceActivationContext ui = userInterfaceContext(task, context, targets, data);
        try {
            launch.invoke(task, ui);
        } catch (ReflectiveOperationException e) {
            throw new MessageException("Task " + task.getTaskID() + " failed: " + e.getCause());
        }
    }

    @Override
    public long addJob(String name, List<ITask> jobTasks, List<IManageableElement> targets, int a, int b, int c,
            Date start, Object d, Object e, int f, int g, int h, int i, int j, int k, int[] l, List<Property> data) {
        Job job = new Job(ids.getAndIncrement(), name, jobTasks, targets, data);
        jobs.put(job.id, job);
        return job.id;
    }

    @Override
    public IJobActivation executeJob(IJob job) {
        return executeJob(job, null);
    }

    @Override
    public IJobActivation executeJob(IJob job, List<Property> data) {
        Job jb = (Job) job;
        Activation act = new Activation(ids.getAndIncrement(), jb);
        jb.activations.add(act);
        List<Property> props = data != null ? data : jb.data;
        String user = ThreadContextService.getCurrent().getUser();
        Locale locale = ThreadContextService.getLocale();
        pool.execute(() -> {
            try {
                for (ITask t : jb.tasks) {
                    Context ctx = new Context(t, act, props, user);
                    ThreadContextService.getCurrent().setLocale(locale);
                    act.status = 1;
                    ((INoninteractiveTask) t).execute(ctx);
                    if (ctx.status == 2 || act.status == -2) {
                        act.status = -2;
                    } else if (ctx.status == 3 || act.status == -3) {
                        act.status = -3;
                    }
                }
                if (act.status >= 0) {
                    act.status = -1;
                }
            } catch (RuntimeException | Error e) {
                LOG.log(Level.WARNING, "task failed in job " + jb.name, e);
                act.log(e.toString(), 300, 0);
                act.status = -3;
            } finally {
                act.done.countDown();
            }
        });
        return act;
    }

    @Override
    public IJob getJob(long jobID) {
        return jobs.get(jobID);
    }

    @Override
    public List<IJob> getAllJobs() {
        return new ArrayList<>(jobs.values());
    }

    static final class Job implements IJob {
        final long id;
        final String name;
        final List<ITask> tasks;
        final List<IManageableElement> targets;
        final List<Property> data;
        final List<IJobActivation> activations = Collections.synchronizedList(new ArrayList<>());

        Job(long id, String name, List<ITask> tasks, List<IManageableElement> targets, List<Property> data) {
            this.id = id;
            this.name = name;
            this.tasks = new ArrayList<>(tasks);
            this.targets = targets == null ? new ArrayList<>() : new ArrayList<>(targets);
            this.data = data;
        }

        @Override
        public long getID() {
            return id;
        }

        @Override
        public List<ITask> getTasks() {
            return tasks;
        }

        @Override
        public List<IJobActivation> getActivations() {
            return new ArrayList<>(activations);
        }

        @Override
        public JobDisplayInfo getDisplayInfo() {
            return () -> name;
        }
    }

    static final class Activation implements IJobActivation {
        final long id;
        final Job job;
        final Date date = new Date();
        volatile int status;
        volatile long progress;
        final List<IJobActivationLog> logs = Collections.synchronizedList(new ArrayList<>());
        final Map<Long, Integer> targetStatus = new ConcurrentHashMap<>();
        final CountDownLatch done = new CountDownLatch(1);

        Activation(long id, Job job) {
            this.id = id;
            this.job = job;
        }

        void log(String message, int level, long oid) {
            Date when = new Date();
            logs.add(new IJobActivationLog() {
                @Override
                public Date getDate() {
                    return when;
                }

                @Override
                public int getLevel() {
                    return level;
                }

                @Override
                public long getManageableElementID() {
                    return oid;
                }

                @Override
                public String getMessage() {
                    return message;
                }
            });
            LOG.info("job " + job.id + ": " + message);
        }

        /** Waits until the run ends (or the time is up); true when it ended. */
        public boolean await(long seconds) throws InterruptedException {
            return done.await(seconds, TimeUnit.SECONDS);
        }

        @Override
        public long getActivationID() {
            return id;
        }

        @Override
        public IJob getJob() {
            return job;
        }

        @Override
        public Date getDate() {
            return date;
        }

        @Override
        public List<IManageableElement> getManageableElements() {
            return job.targets;
        }

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public long getProgress(String taskID, String category) {
            return progress;
        }

        @Override
        public List<IJobActivationLog> getJobActivationLogs() {
            return new ArrayList<>(logs);
        }
    }

    static final class Context implements IActivationContext {
        final ITask task;
        final Activation act;
        final List<Property> data;
        final String user;
        volatile int status;

        Context(ITask task, Activation act, List<Property> data, String user) {
            this.task = task;
            this.act = act;
            this.data = data == null ? new ArrayList<>() : data;
            this.user = user;
        }

        @Override
        public ITask getTask() {
            return task;
        }

        @Override
        public List<Property> getData() {
            return data;
        }

        @Override
        public ITaskActivationCollection getActivationCollection() {
            return () -> act.job.targets;
        }

        @Override
        public IJobActivation getJobActivation() {
            return act;
        }

        @Override
        public IUser getUser() {
            return () -> user;
        }

        @Override
        public void addSubJobActivation(ISubJobActivation sub) {
            act.log("sub-job " + sub.getJobActivation().getActivationID(), 50, 0);
        }

        @Override
        public void logMessage(String message, int level) {
            act.log(message, level, 0);
        }

        @Override
        public void logMessage(String message, String detail, int level) {
            act.log(message + (detail == null ? "" : ": " + detail), level, 0);
        }

        @Override
        public void logMessage(String message, int level, IManageableElement element) {
            act.log(message, level, element == null ? 0 : element.getObjectID());
        }

        @Override
        public void logMessage(String message, String detail, int level, IManageableElement element) {
            act.log(message + (detail == null ? "" : ": " + detail), level, element == null ? 0 : element.getObjectID());
        }

        @Override
        public void logMessage(String message, int level, int code) {
            act.log(message + " (" + code + ")", level, 0);
        }

        @Override
        public void setStatusForExecution(int s) {
            status = s;
        }

        @Override
        public void setStatusForTarget(IManageableElement target, int s) {
            if (target != null) {
                act.targetStatus.put(target.getObjectID(), s);
            }
            if (s == 2 || s == 3) {
                status = Math.max(status, s);
            }
        }

        @Override
        public void updateProgress(String progressMessage, long completePercent) {
            act.progress = completePercent;
            if (progressMessage != null) {
                act.log(progressMessage, 50, 0);
            }
        }
    }
}
